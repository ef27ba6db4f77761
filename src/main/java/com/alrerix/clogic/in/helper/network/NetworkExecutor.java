/*
 * Runs HTTP requests on background thread pools, optionally shows a loading dialog while they run,
 * and turns each response into either a positive or a negative callback posted to the main thread.
 * realExecute sends work to NetworkUtil.doRequest, maps "Exception:" responses through
 * parseException, parses the JSON envelope, checks the data object with validateSign, then decides
 * success on state == 1. A lock-guarded pendingRequests counter, raised when a request starts and
 * lowered in closeLoading(dialog) on the worker, keeps the runtime-cache calling-network flag true
 * until the last running request finishes. Callers only need execute or orderStateExecute; results
 * always arrive through mainHandler.
 */
package com.alrerix.clogic.in.helper.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.alrerix.clogic.in.helper.MessageDigestHelper;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.helper.network.gsonmatch.BigDecimalTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.BooleanTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.DoubleTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.FloatTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.IntegerTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.LongTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.StringTypeAdapter;
import com.alrerix.clogic.in.widget.loading.LoadingDialog;
import com.alrerix.clogic.out.ICallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 执行网络交互专用类
 */

public class NetworkExecutor {

    /**
     * Five-thread pool for execute; orderStateExecute uses the cached pool, which creates threads
     * as needed, so its requests do not queue behind the fixed pool's five workers.
     */
    public static final ExecutorService networkExecutor = Executors.newFixedThreadPool(5);
    public static final ExecutorService orderStateNetworkExecutor = Executors.newCachedThreadPool();
    /**
     * CODE and STATE name both the fields read from the response JSON and the Bundle keys handed
     * to onNegative.
     */
    public static final String CODE = "code";
    public static final String STATE = "state";
    public static final String ERROR_MESSAGE = "errorMessage";

    /**
     * Each factory registered with a primitive and boxed class routes both forms through the same
     * adapter, e.g. int and Integer both use IntegerTypeAdapter.
     */
    public static Gson gson = new GsonBuilder().
            registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanTypeAdapter())).
            registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerTypeAdapter())).
            registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongTypeAdapter())).
            registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatTypeAdapter())).
            registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleTypeAdapter())).
            registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter())).
            registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalTypeAdapter())).create();


    /**
     * Holds the most recent dialog made by realExecute; the public closeLoading() dismisses only
     * this one.
     */
    public static LoadingDialog loadingDialog = null;

    /**
     * Requests started but not yet past closeLoading(dialog); read and written only under the
     * NetworkExecutor.class lock.
     */
    private static int pendingRequests = 0;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When no flag is passed, realExecute treats isNeedLoading as true and shows a dialog if the
     * request has an activity.
     */
    public static void execute(final RequestData data, final ICallback<String> callback,
                               boolean... isNeedLoading) {
        realExecute(0, data, callback, isNeedLoading);
    }

    /**
     * Never shows a dialog and runs on the cached pool (executor type 1).
     */
    public static void orderStateExecute(RequestData data, final ICallback<String> callback) {
        realExecute(1, data, callback, false);
    }


    /**
     * 负数据回调
     *
     * @param callback     回调
     * @param code         失败code
     * @param state        失败状态码
     * @param errorMessage 失败信息
     */
    public static void callNegativeBack(final ICallback<String> callback, int code, int state, final String errorMessage) {
        // A null callback means nothing is posted; the Bundle is filled on the calling thread and
        // read on the main thread.
        if (callback != null) {
            final Bundle bundle = new Bundle();
            bundle.putInt(CODE, code);
            bundle.putInt(STATE, state);
            bundle.putString(ERROR_MESSAGE, errorMessage);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNegative(bundle);
                }
            });
        }
    }

    /**
     * Type 0 picks the fixed pool; any other value picks the cached pool. data must be non-null
     * because mActivity is read directly.
     */
    public static void realExecute(int executorType, final RequestData data,
                                   final ICallback<String> callback, boolean... isNeedLoading) {

        // This increment is balanced by the decrement in closeLoading(dialog), which each worker
        // reaches right after doRequest returns.
        synchronized (NetworkExecutor.class) {
            pendingRequests++;
            RuntimeCacheHelper.getInstance().setCallingNetwork(true);
        }

        LoadingDialog dialog = null;
        if ((isNeedLoading.length > 0 ? isNeedLoading[0] : true) && data.mActivity != null) {
            dialog = new LoadingDialog(data.mActivity);
            loadingDialog = dialog;
            // The dialog is still created and stored when the activity is finishing, but only
            // shown otherwise; both closeLoading methods check isShowing before dismissing.
            if (!data.mActivity.isFinishing()) {
                dialog.show();
                SWLogger.d("loading show -> " + dialog.toString());
            }
        }
        final LoadingDialog requestDialog = dialog;

        ExecutorService executor = executorType == 0 ? networkExecutor : orderStateNetworkExecutor;
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // Blocks the worker thread; the dialog is closed and the counter lowered before
                // any branch below, so every outcome releases its count.
                String response = NetworkUtil.doRequest(data);
                closeLoading(requestDialog);
                // The offset 10 is the length of "Exception:", e.g. "Exception:
                // java.net.SocketTimeoutException" leaves " java.net.SocketTimeoutException",
                // which parseException maps to the timeout message.
                if (!TextUtils.isEmpty(response) && response.startsWith("Exception:")) {
                    Log.e("net-test", "exception happen with:" + response);
                    String exception = parseException(response.substring(response.indexOf("Exception:") + 10));
                    callNegativeBack(callback, -1, -1, exception);
                    return;
                }

                if (TextUtils.isEmpty(response)) {
                    Log.e("net-test", "没有数据返回");
                    callNegativeBack(callback, -1, -1, "没有数据返回");
                    return;
                }

                JSONObject jsonObject = null;
                // A body that is not a JSON object leaves jsonObject null and is reported with the
                // raw response text.
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    callNegativeBack(callback, -1, -1, "请求返回数据错误=" + response);
                    return;
                }
                // Missing code or state default to 0, so a response without state is treated as a
                // failure.
                final int code = jsonObject.optInt(CODE, 0);
                int state = jsonObject.optInt(STATE, 0);
                final String msg = jsonObject.optString("msg", "");
                final JSONObject dataObject = jsonObject.optJSONObject("data");
                // The signature is checked before state; a null data object passes here and then
                // fails the state-and-data check below.
                if (!validateSign(dataObject)) {
                    callNegativeBack(callback, -1, -1, "数据验证失败" + response);
                    return;
                }
                // Success requires both state 1 and a data object; state 1 with no data goes to
                // the negative branch.
                if (state == 1 && dataObject != null) {
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Copies the top-level msg into the data object on the main
                                    // thread, after the signature check, so onPositive receives it
                                    // with the payload.
                                    dataObject.put("msg", msg);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String dataStr = dataObject.toString();

                                // 如果数据本身为空，则此处解析不出来，做空处理，防止程序出现空指针异常Crash
                                if (TextUtils.isEmpty(dataStr)) {
                                    Log.e("net-test", "return response Data --> " + response);
                                    ToastUtil.showRawMsg(data.mContext, "请求返回data数据为空，请重新尝试");
                                } else {
                                    callback.onPositive(dataStr);
                                }
                            }
                        });
                    }
                } else {
                    // Passes the server's own code, state and msg through rather than -1 values.
                    callNegativeBack(callback, code, state, msg);
                }

            }

        });

    }

    /**
     * A null data object returns true and a missing or empty sign returns false. Otherwise every
     * other key's value is taken with optString, keys are sorted ascending, the values alone are
     * concatenated with no keys or separators, a fixed suffix is appended, and the MD5 hex is
     * compared with sign. Example: {"b":"2","a":"1","sign":"x"} hashes "12" plus the suffix.
     */
    public static boolean validateSign(JSONObject dataObject) {
        if (dataObject == null) {
            SWLogger.e("the data of response is null, so no need to validate sign");
            return true;
        }
        String localSign = "";
        String sign = dataObject.optString("sign", "");
        if (TextUtils.isEmpty(sign)) {
            return false;
        } else {
            Iterator<String> iterator = dataObject.keys();
            RequestMap requestMap = new RequestMap();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if ("sign".equals(key)) {
                    continue;
                }
                String value = dataObject.optString(key, "");
                requestMap.putParameter(key, value);
            }
            // Sorting makes the digest independent of JSONObject's key iteration order.
            List<String> list = new ArrayList(requestMap.keySet());
            Collections.sort(list);

            StringBuilder sbr = new StringBuilder();
            for (String key : list) {
                sbr.append(requestMap.get(key));
            }
            sbr.append("SIGN_KEY_PLACEHOLDER");
            localSign = MessageDigestHelper.MD5_DIGEST_HEX(sbr.toString());
            // Exact, case-sensitive comparison, so the server's hex case must match
            // MD5_DIGEST_HEX's output.
            boolean validate = sign.equals(localSign);
            if (validate) {
                SWLogger.d("validate sign successfully");
            } else {
                SWLogger.d("validate sign failed");
            }
            return validate;
        }

    }

    /**
     * Checks run in order and the first match wins, e.g. "java.net.SocketTimeoutException:
     * timeout" matches the first check. Text matching none of them is returned as it is.
     */
    public static String parseException(String exception) {
        if (TextUtils.isEmpty(exception)) {
            return "无法获取异常数据，请稍后再试";
        }

        if (exception.contains("SocketTimeoutException")) {
            return "请求连接超时，请稍后再试";
        }

        if (exception.contains("JsonSyntaxException")) {
            return "数据格式出错，请稍后再试";
        }

        if (exception.contains("IllegalStateException")) {
            return "非法数据，请稍后再试";
        }

        if (exception.contains("timeout")) {
            return "请求连接超时，请稍后再试";
        }


        // 404 请求地址不正确
        if (exception.contains("HTTP 404 Not Found")) {
            return "请求404失败，请稍后再试";
        }

        if (exception.contains("No address associated with hostname")) {
            return "请检查设备网络连接状态";
        }

        if (exception.contains("ConnectException")) {
            return "连接失败，请检查设备网络连接状态";
        }

        if (exception.contains("Internal Server Error")) {
            return "请求500失败，请稍后再试";
        }
        return exception;
    }


    /**
     * Clears the calling-network flag unconditionally and leaves pendingRequests unchanged.
     */
    public static void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            SWLogger.d("loading dismiss-> " + loadingDialog.toString());
            loadingDialog.dismiss();
        }

        RuntimeCacheHelper.getInstance().setCallingNetwork(false);
    }

    /**
     * Per-request variant: the flag is cleared only when the count reaches zero, so it stays true
     * while other requests are still running.
     */
    private static void closeLoading(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            SWLogger.d("loading dismiss-> " + dialog.toString());
            dialog.dismiss();
        }

        synchronized (NetworkExecutor.class) {
            if (--pendingRequests == 0) {
                RuntimeCacheHelper.getInstance().setCallingNetwork(false);
            }
        }
    }
}
