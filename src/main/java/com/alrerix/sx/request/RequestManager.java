/*
 * Front end for network requests. request and requestSilently may show a loading dialog, then
 * queue a RequestTask on a thread pool, and that task calls back into dismissLoading, verifySign,
 * toErrorMessage and postError. Results reach callbacks on the main thread through mainHandler.
 * downloadIcon queues icon downloads on the same fixed pool that request uses. The static state is
 * the shared Gson instance and the session's CPS-attached flag, which is set when a request starts
 * and cleared when loading is dismissed.
 */
package com.alrerix.sx.request;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.alrerix.clogic.in.widget.loading.LoadingDialog;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.DigestUtils;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.json.BigDecimalAdapter;
import com.alrerix.sx.json.BooleanAdapter;
import com.alrerix.sx.json.DoubleAdapter;
import com.alrerix.sx.json.FloatAdapter;
import com.alrerix.sx.json.IntegerAdapter;
import com.alrerix.sx.json.LongAdapter;
import com.alrerix.sx.json.StringTypeAdapter2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * description：网络请求的管理者
 */
public class RequestManager {
    /**
     * Bundle keys that callbacks read from the onNegative Bundle built by postError.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_STATE = "state";
    public static final String KEY_ERROR_MESSAGE = "errorMessage";

    /**
     * Shared by request and downloadIcon, so at most five of these tasks run at once and the rest
     * wait in the queue.
     */
    private static final ExecutorService fixedPool = Executors.newFixedThreadPool(5);//创建最多容量为5的线程池
    /**
     * Used by requestSilently. It adds threads as needed, so silent requests do not wait behind
     * the fixed pool.
     */
    private static final ExecutorService cachedPool = Executors.newCachedThreadPool();
    //为基础类型、String和BigDecimal注册自定义的TypeAdapter
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter2()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalAdapter()))
            .create();

    /**
     * Every callback in this package is posted through this handler, so callbacks run on the main
     * looper's thread.
     */
    final static Handler mainHandler = new Handler(Looper.getMainLooper());//消息需要放到主线程执行
    /**
     * Called from the worker thread after the HTTP call. It clears the CPS-attached flag even when
     * no dialog was created.
     */
    static void dismissLoading(LoadingDialog loadingDialog) {
        //loading取消
        if (null != loadingDialog && loadingDialog.isShowing()) {
            Logger.logDebug("loading dismiss-> " + loadingDialog.toString());
            loadingDialog.dismiss();
        }
        SdkSession.getInstance().setCpsAttached(false);
    }

    /**
     * With a null callback the error is dropped. Otherwise code, state and message go into a
     * Bundle delivered to onNegative on the main thread. Local failures use -1 for both code and
     * state.
     */
    static void postError(ICallback<String> callback, int code, int state, String message) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_CODE, code);
            bundle.putInt(KEY_STATE, state);
            bundle.putString(KEY_ERROR_MESSAGE, message);
            mainHandler.post(new BundleDelivery(callback, bundle));
        }
    }

    /**
     * 发出网络请求
     *
     * @param request  请求参数
     * @param callback 请求回调
     */
    public static void request(BaseRequest request, ICallback<String> callback, boolean... needLoading) {
        executeRequest(0, request, callback, needLoading);
    }

    /**
     * 无loading静默请求
     */
    public static void requestSilently(BaseRequest request, ICallback<String> callback) {
        executeRequest(1, request, callback, false);
    }

    /**
     * Tag 0 selects the fixed pool and any other value the cached pool. With no needLoading
     * argument, loading defaults to true. The dialog is created whenever an activity exists but is
     * shown only if the activity is not finishing. The task receives the dialog either way, so it
     * can be dismissed later.
     */
    private static void executeRequest(int tag, BaseRequest request, ICallback<String> callback, boolean... needLoading) {
        SdkSession.getInstance().setCpsAttached(true);
        boolean isNeedLoading = true;
        if (needLoading.length > 0) {
            isNeedLoading = needLoading[0];
        }
        LoadingDialog loadingDialog = null;
        if (isNeedLoading && request.activity != null) {
            loadingDialog = new LoadingDialog(request.activity);
            if (!request.activity.isFinishing()) {
                loadingDialog.show();
                Logger.logDebug("loading show -> " + loadingDialog.toString());
            }
        }
        ExecutorService pool = tag == 0 ? fixedPool : cachedPool;
        pool.execute(new RequestTask(request, callback, loadingDialog));//放到独立线程中去执行请求任务
    }

    /**
     * Maps raw exception text to a user message by the first matching substring, checked in the
     * order below. Unmatched text is returned unchanged, and null or empty text gets a generic
     * message. Example: "java.net.ConnectException: failed" fails the first six checks and gets
     * the connection-failed message.
     */
    static String toErrorMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return "无法获取异常数据，请稍后再试";
        }
        // The exact SocketTimeoutException check runs before the looser "timeout" check, and both
        // give the same message.
        if (message.contains("SocketTimeoutException")) {//网络请求时间超时相关
            return "请求连接超时，请稍后再试";
        } else if (message.contains("JsonSyntaxException")) {
            return "数据格式出错，请稍后再试";
        } else if (message.contains("IllegalStateException")) {
            return "非法数据，请稍后再试";
        } else if (message.contains("timeout")) {
            return "请求连接超时，请稍后再试";
        } else if (message.contains("HTTP 404 Not Found")) {
            return "请求404失败，请稍后再试";
        } else if (message.contains("No address associated with hostname")) {
            return "请检查设备网络连接状态";
        } else if (message.contains("ConnectException")) {
            return "连接失败，请检查设备网络连接状态";
        } else if (message.contains("Internal Server Error")) {//数据返回500
            return "请求500失败，请稍后再试";
        }
        return message;
    }

    public static void downloadIcon(ICallback<Bitmap> callback) {
        fixedPool.execute(new BitmapDownloadTask(callback));//放到独立线程中去执行请求任务
    }

    /**
     * 验证返回数据的签名是否正确
     */
    public static boolean verifySign(JSONObject data) {
        // Null data counts as valid, so a response without a data object goes on to the state
        // check in RequestTask.
        if (data == null) {
            Logger.logError("the data of response is null, so no need to validate sign");
            return true;
        }
        String sign = data.optString("sign", "");
        // A missing or empty sign fails at once, without computing a digest.
        if (TextUtils.isEmpty(sign)) {
            return false;
        }
        Iterator<String> keys = data.keys();
        ParamMap params = new ParamMap();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("sign".equals(key)) {
                continue;
            }
            // The sign entry is left out, and every other value is read as a string and passed
            // through putIfNotEmpty.
            params.putIfNotEmpty(key, data.optString(key, ""));
        }

        // Values are joined in ascending key order with no separators. Example: data
        // {"b":"2","a":"1","sign":"s"} gives "12", which gets the fixed suffix, is digested, and
        // is compared to "s".
        List<String> list = new ArrayList<>(params.keySet());
        Collections.sort(list);
        StringBuilder builder = new StringBuilder();
        for (String key : list) {
            builder.append(params.get(key));
        }

        // String.equals is case-sensitive, so the sign must match the letter case of the digest
        // text exactly.
        boolean validateResult = sign.equals(DigestUtils.md5HexString(builder + "SIGN_SECRET_PLACEHOLDER"));
        if (validateResult) {
            Logger.logDebug("validate sign successfully");
        } else {
            Logger.logDebug("validate sign failed");
        }

        return validateResult;
    }

}
