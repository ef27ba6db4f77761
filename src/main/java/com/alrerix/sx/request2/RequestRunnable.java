/*
 * Runs one anti request on the worker thread and turns the raw reply into a callback. A reply
 * starting with "Exception:" becomes a translated error. Otherwise the text must parse as a JSON
 * object whose state is 1 and which has a "data" object. That data, with the top-level "msg"
 * copied in, goes to onPositive on the main thread. Every other outcome goes through sendError.
 */
package com.alrerix.sx.request2;

import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.request.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestRunnable implements Runnable{
    final AntiRequestTask request;
    final ICallback callback;
    RequestRunnable(AntiRequestTask request, ICallback callback){
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {

        String s = HttpRequest.send(request);

        // A reply with this prefix is treated as a transport failure; only the text after the
        // prefix is passed to toUserMessage.
        if(!TextUtils.isEmpty(s) && s.startsWith("Exception:")){
            String error = s.substring(s.indexOf("Exception:") + "Exception:".length());
            String msg = RequestUtils.toUserMessage(error);
            RequestUtils.sendError(callback,-1, -1,msg);
            return;
        }

        JSONObject object = null;
        try {
            object = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (object==null){
            RequestUtils.sendError(callback, -1, -1, "请求返回数据错误="+s);
            return;
        }
        int code = object.optInt(RequestUtils.KEY_CODE, 0);
        int state = object.optInt(RequestUtils.KEY_STATE, 0);
        String msg = object.optString("msg", "");
        JSONObject data = object.optJSONObject("data");
        // A missing state reads as 0, so only an explicit state of 1 together with a data object
        // counts as success. The code field is reported only on failure.
        if (state == 1 && data != null) {
            // success
            try {
                data.put("msg", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (callback != null) {
                RequestUtils.mainHandler.post(new SuccessRunnable(RequestRunnable.this, data));
            }
            RequestUtils.dismissLoading();
        } else {
            // failed
            RequestUtils.sendError(callback, code, state, msg);
        }
    }
}
