/*
 * Runs one request on a pool thread. It sends the request, dismisses the loading dialog, then
 * sorts the response into success or error. Errors go through RequestManager.postError. Success
 * posts a ResponseDelivery, or, for one specific URL, the raw response string.
 */
package com.alrerix.sx.request;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.widget.loading.LoadingDialog;
import com.alrerix.clogic.out.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：请求处理task
 */
final class RequestTask implements Runnable {

    final BaseRequest request;
    final ICallback callback;
    final LoadingDialog loadingDialog;

    RequestTask(BaseRequest request, ICallback callback, LoadingDialog loadingDialog) {
        this.request = request;
        this.callback = callback;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        // A response starting with "Exception:" is treated as a send failure by the checks below.
        String response = HttpRequest.send(request);//异常捕获
        RequestManager.dismissLoading(loadingDialog);
        // For this URL, any non-empty response that is not an exception goes raw to onPositive,
        // skipping JSON parsing and the sign check. An exception response falls through to the
        // normal error handling.
        if ("https://sdk.game-sdk.example/common/index.php/ct/response/ac/fusion/kyPlatform/huawei2".equals(request.getUrl())) {//整合渠道登录的回调
            if (!TextUtils.isEmpty(response) && !response.startsWith("Exception:")) {
                if (callback != null) {
                    final String result = response;
                    RequestManager.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPositive(result);
                        }
                    });
                }
                return;
            }
        }
        if (!TextUtils.isEmpty(response) && response.startsWith("Exception:")) {
            Log.e("sdk-test", "exception happen with:" + response);
            // Adding 10, the length of "Exception:", keeps only the text after the prefix.
            // Example: "Exception:java.net.SocketTimeoutException" becomes
            // "java.net.SocketTimeoutException", which maps to the timeout message.
            response = RequestManager.toErrorMessage(response.substring(response.indexOf("Exception:") + 10));
            RequestManager.postError(callback, -1, -1, response);
            return;
        } else if (TextUtils.isEmpty(response)) {
            Log.e("sdk-test", "没有数据返回");
            RequestManager.postError(callback, -1, -1, "没有数据返回");
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse failure leaves jsonObject null, and the raw response is included in the error
        // message.
        if (jsonObject == null) {
            RequestManager.postError(callback, -1, -1, "请求返回数据错误=" + response);
            return;
        }
        // Missing fields default to 0, so a reply without a state value is treated as a failure.
        int code = jsonObject.optInt("code", 0);
        int state = jsonObject.optInt("state", 0);
        String msg = jsonObject.optString("msg", "");
        JSONObject dataJson = jsonObject.optJSONObject("data");
        // Null data passes this check but still fails the success test below, which also requires
        // data.
        if (!RequestManager.verifySign(dataJson)) {
            RequestManager.postError(callback, -1, -1, "数据验证失败" + response);
            return;
        }
        // Success needs state 1 and a data object. Anything else reports the server's own code,
        // state and msg.
        if (state == 1 && dataJson != null) {//成功
            if (callback != null) {
                RequestManager.mainHandler.post(new ResponseDelivery(this, dataJson, msg, response));
            }
        } else {//失败
            RequestManager.postError(callback, code, state, msg);
        }
    }
}
