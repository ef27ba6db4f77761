/*
 * Runs anti-addiction requests one at a time on a background thread and turns each reply into an
 * ICallback result on the main thread. A transport failure comes back from NetworkUtil as text
 * that starts with "Exception:", and parseException maps it to a user-facing message. A body that
 * is not JSON, or a reply whose state is not 1 or that has no data object, reaches onNegative as a
 * Bundle holding code, state and message. On success, the data object, with the reply's msg copied
 * into it, goes to onPositive as a JSON string. The shared loading dialog is closed as results
 * come back.
 */
package com.alrerix.clogic.in.task.antiaddiction;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.alrerix.clogic.in.helper.network.NetworkUtil;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class AntiNetworkExecutor {
    /**
     * A single worker thread runs requests strictly in order, so a second call waits until the
     * first request and its parsing have finished.
     */
    public static final ExecutorService realAntiNetworkExecutor = Executors.newSingleThreadExecutor();
    /**
     * Each adapter is registered through TypeAdapters.newFactory with both the primitive and the
     * boxed class where there are two, so fields declared either way use the project's own
     * adapter.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalTypeAdapter()))
            .create();

    /**
     * Callbacks are posted here, so onPositive and onNegative always run on the main thread, never
     * on the worker thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set elsewhere. closeLoading acts only when the dialog is present and showing, so a null
     * value is allowed.
     */
    public static LoadingDialog loadingDialog = null;

    /**
     * These names serve both as the JSON fields read from the reply and as the Bundle keys given
     * to onNegative.
     */
    public static final String STATE = "state";
    public static final String ERROR_MESSAGE = "errorMessage";
    public static final String CODE = "code";

    public static void execute(AntiRequestData antiRequestData, final ICallback<String> antiListener) {
        realExecute(antiRequestData, antiListener);
    }

    public static void realExecute(final AntiRequestData data, final ICallback<String> antiListener) {
        realAntiNetworkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Blocks the worker thread until the request finishes or fails.
                String response = NetworkUtil.doRequest(data);
                // For example, "Exception: java.net.SocketTimeoutException: ..." is cut after the
                // marker, mapped to the timeout message, and reported with code and state both set
                // to -1.
                if (!TextUtils.isEmpty(response) && response.startsWith("Exception:")) {
                    String errorMessage = response.substring(response.indexOf("Exception:") + "Exception:".length());
                    errorMessage = parseException(errorMessage);
                    callNegativeBack(antiListener, -1, -1, errorMessage);
                    return;
                }

                JSONObject mainDataJson = null;
                try {
                    // Text that does not parse as a JSON object is caught here, which leaves
                    // mainDataJson null and leads to the error callback below.
                    mainDataJson = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (null == mainDataJson) {
                    callNegativeBack(antiListener, -1, -1, "请求返回数据错误=" + response);
                    return;
                }

                // A missing code or state reads as 0, and a missing msg reads as an empty string.
                int code = mainDataJson.optInt(CODE, 0);
                int state = mainDataJson.optInt(STATE, 0);
                String errorMessage = mainDataJson.optString("msg", "");
                JSONObject subDataJson = mainDataJson.optJSONObject("data");

                // For example, {"state":1,"msg":"ok","data":{"time":60}} gives onPositive the data
                // object with msg added, which holds time 60 and msg "ok".
                if (state == 1 && null != subDataJson) {
                    try {
                        subDataJson.put("msg", errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (antiListener != null) {
                        // The anonymous Runnable can capture only a final local, so the object is
                        // copied into one.
                        final JSONObject finalSubDataJson = subDataJson;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                antiListener.onPositive(finalSubDataJson.toString());
                            }
                        });
                    }
                    // On success the dialog is closed even when there is no listener. On failure,
                    // callNegativeBack closes it only when a listener exists.
                    closeLoading();
                    return;
                }

                // Reached when state is not 1 or data is missing or not an object. The server's
                // code, state and msg are passed on unchanged.
                callNegativeBack(antiListener, code, state, errorMessage);
            }
        });
    }

    public static void closeLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Does nothing at all when antiListener is null. Otherwise the Bundle is filled and the dialog
     * closed before the callback is posted to the main thread.
     */
    public static void callNegativeBack(final ICallback<String> antiListener, int code, int state, String errorMessageRaw) {
        if (antiListener != null) {
            final Bundle bundle = new Bundle();
            bundle.putInt(CODE, code);
            bundle.putInt(STATE, state);
            bundle.putString(ERROR_MESSAGE, errorMessageRaw);
            closeLoading();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    antiListener.onNegative(bundle);
                }
            });
        }
    }

    /**
     * Checks substrings in a fixed order and returns on the first match. SocketTimeoutException is
     * tested before the general "timeout", and both give the same timeout message. For example,
     * "java.net.ConnectException: Connection refused" matches only the ConnectException check.
     * Null or empty input gets the generic message.
     */
    public static String parseException(String orig) {
        String errorMessage = "无法获取异常数据，请稍后再试";
        if (TextUtils.isEmpty(orig)) {
            return errorMessage;
        }
        if (orig.contains("SocketTimeoutException")) {
            errorMessage = "请求连接超时，请稍后再试";
            return errorMessage;
        }
        if (orig.contains("JsonSyntaxException")) {
            errorMessage = "数据格式出错，请稍后再试";
            return errorMessage;
        }
        if (orig.contains("IllegalStateException")) {
            errorMessage = "非法数据，请稍后再试";
            return errorMessage;
        }
        if (orig.contains("timeout")) {
            errorMessage = "请求连接超时，请稍后再试";
            return errorMessage;
        }
        if (orig.contains("HTTP 404 Not Found")) {
            errorMessage = "请求失败，请稍后再试";
            return errorMessage;
        }
        if (orig.contains("No address associated with hostname")) {
            errorMessage = "请检查设备网络连接状态";
            return errorMessage;
        }
        if (orig.contains("ConnectException")) {
            errorMessage = "连接失败，请检查设备网络连接状态";
            return errorMessage;
        }
        if (orig.contains("Internal Server Error")) {
            errorMessage = "500，内部服务器错误";
            return errorMessage;
        }
        // Unrecognised errors are passed through unchanged
        return orig;
    }
}
