/*
 * Receives the one-key login result through the proxy that cpclsnnn.startLogin passes to
 * openLoginAuth. Code 1000 with a JSON result that holds a non-empty "token" delivers that token
 * to the LoginCallback. Every other outcome calls notifyFallback: another code, an empty result,
 * or an empty or absent token. Only getOneKeyLoginStatus is handled, and each call returns null.
 */
package com.alrerix.sx.onekey;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.sx.activate.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

class OneKeyLoginResultHandler implements InvocationHandler {

    final cpclsnnn owner;
    final LoginCallback listener;

    OneKeyLoginResultHandler(cpclsnnn owner, LoginCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("getOneKeyLoginStatus".equals(method.getName())) {
            int code = (Integer) args[0];
            String result = (String) args[1];
            // The result of a successful login carries the token, so only the code is logged here
            Log.i("ShanYanSdkImp", "oneKeyLoginListener call getOneKeyLoginStatus: code = " + code);
            // For example, code 1000 with {"token":"abc"} calls onTokenReceived("abc"), while code
            // 1000 with {} logs and falls back.
            if (1000 == code) {
                if (!TextUtils.isEmpty(result)) {
                    // A result that is not valid JSON throws JSONException out of invoke, so
                    // neither the token callback nor the fallback runs.
                    JSONObject json = new JSONObject(result);
                    String token = json.optString("token");
                    if (!TextUtils.isEmpty(token)) {
                        // With a null listener the token is dropped, which matches the way
                        // notifyFallback ignores a null listener.
                        if (listener != null) {
                            listener.onTokenReceived(token);
                        }
                    } else {
                        Log.i("ShanYanSdkImp", "oneKeyLoginListener token is empty: code = " + code);
                        Logger.logDebug("oneKeyLoginListener token is empty: code = " + code);
                        owner.notifyFallback(listener);
                    }
                } else {
                    Log.i("ShanYanSdkImp", "oneKeyLoginListener result is empty: code = " + code);
                    Logger.logDebug("oneKeyLoginListener result is empty: code = " + code);
                    owner.notifyFallback(listener);
                }
            } else {
                // Here the fallback fires before the logging, while the empty-token and
                // empty-result branches above log first.
                owner.notifyFallback(listener);
                Log.i("ShanYanSdkImp", "oneKeyLoginListener invoke: code = " + code + " , result = " + result);
                Logger.logDebug("oneKeyLoginListener invoke: code = " + code + " , result = " + result);
            }
        }
        return null;
    }
}
