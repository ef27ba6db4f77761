/*
 * Runs anti requests one at a time on a single background thread and routes their outcomes back to
 * the main thread. request hands a RequestRunnable to the shared executor. That runnable either
 * calls sendError or posts a SuccessRunnable through mainHandler, and both paths dismiss the
 * loading dialog if it is showing. toUserMessage maps known exception text to short user-facing
 * messages.
 */
package com.alrerix.sx.request2;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.alrerix.clogic.in.widget.loading.LoadingDialog;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.json.BigDecimalAdapter;
import com.alrerix.sx.json.BooleanAdapter;
import com.alrerix.sx.json.DoubleAdapter;
import com.alrerix.sx.json.FloatAdapter;
import com.alrerix.sx.json.IntegerAdapter;
import com.alrerix.sx.json.LongAdapter;
import com.alrerix.sx.json.StringTypeAdapter2;

import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestUtils {
    public static final String KEY_CODE = "code";
    public static final String KEY_STATE = "state";
    public static final String KEY_ERROR_MESSAGE = "errorMessage";

    /**
     * Registers the package's own adapters for boolean, int, long, float and double in both
     * primitive and boxed form, and for String and BigDecimal. Those types are then read and
     * written through these adapters instead of Gson's built-in ones.
     */
    public static Gson gson = new GsonBuilder()
        .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter2()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalAdapter()))
        .create();

    private static final ExecutorService executor;

    static {
        // Because there is a single thread, requests run strictly in submission order, and a slow
        // request delays every later one.
        executor = Executors.newSingleThreadExecutor();
    }

    //主线程Handler
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static LoadingDialog loadingDialog = null;

    //取消显示loading框
    static void dismissLoading() {
        // Copies the field to a local so that the null check, the showing check and dismiss all
        // act on the same reference.
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //执行发送请求
    private static void submit(AntiRequestTask request, ICallback<String> callback) {
        executor.execute(new RequestRunnable(request, callback));
    }

    /**
     * Returns at once; the callback fires later on the main thread, through either onPositive or
     * onNegative.
     */
    public static void request(AntiRequestTask request, ICallback<String> callback) {
        submit(request,callback);
    }

    //获取失败，回调失败参数
    static void sendError(ICallback<String> callback, int code, int state, String errorMessage) {
        // With a null callback nothing happens at all, not even dismissing the loading dialog.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_CODE, code);
            bundle.putInt(KEY_STATE, state);
            bundle.putString(KEY_ERROR_MESSAGE, errorMessage);
            dismissLoading();
            mainHandler.post(new FailureRunnable(callback, bundle));
        }
    }

    //异常提示，显示对应的异常提示
    static String toUserMessage(String errorMessage) {
        // The checks run in order and the first match wins. For example,
        // "java.net.SocketTimeoutException: timeout" hits the SocketTimeoutException rule before
        // the plain "timeout" rule. Text that matches no rule is returned unchanged.
        if (TextUtils.isEmpty(errorMessage)) {
            return "无法获取异常数据，请稍后再试";
        }

        if (errorMessage.contains("SocketTimeoutException")) {
            return "请求连接超时，请稍后再试";
        }

        if (errorMessage.contains("JsonSyntaxException")) {
            return "数据格式出错，请稍后再试";
        }

        if (errorMessage.contains("IllegalStateException")) {
            return "非法数据，请稍后再试";
        }

        if (errorMessage.contains("timeout")) {
            return "请求连接超时，请稍后再试";
        }

        if (errorMessage.contains("HTTP 404 Not Found")) {
            return "请求失败，请稍后再试";
        }

        if (errorMessage.contains("No address associated with hostname")) {
            return "请检查设备网络连接状态";
        }

        if (errorMessage.contains("ConnectException")) {
            return "连接失败，请检查设备网络连接状态";
        }

        if (errorMessage.contains("Internal Server Error")) {
            return "500，内部服务器错误";
        }

        return errorMessage;
    }
}
