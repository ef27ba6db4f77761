/*
 * On the main thread, writes the top-level msg into the data object and hands its JSON text to
 * onPositive. If that text is empty, a toast is shown instead.
 */
package com.alrerix.sx.request;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.sx.activate.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：网络请求的数据发送
 */
class ResponseDelivery implements Runnable {
    final RequestTask task;
    final JSONObject data;//这里只传递data
    final String message;
    final String rawResponse;

    ResponseDelivery(RequestTask task, JSONObject data, String message, String rawResponse) {
        this.task = task;
        this.data = data;
        this.message = message;
        this.rawResponse = rawResponse;
    }

    @Override
    public void run() {
        try {
            // Changes the JSONObject built by RequestTask, so the delivered text holds msg
            // alongside the data fields.
            data.put("msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String response = data.toString();
        // TextUtils.isEmpty also covers a null result from toString.
        if (TextUtils.isEmpty(response)) {
            Log.e("sdk-test", "return response Data --> " + rawResponse);
            ToastUtils.showToast(task.request.context, "请求返回data数据为空，请重新尝试");
        } else {
            // callback is non-null here because RequestTask posts this object only when a callback
            // exists.
            task.callback.onPositive(response);
        }
    }

}
