/*
 * Receives the outcome of opening the auth page through a proxy that cpclsnnn.startLogin builds
 * next to the login-result proxy. Code 1000 is only logged, and the token is left to
 * OneKeyLoginResultHandler. Any other code sends the caller to notifyFallback.
 */
package com.alrerix.sx.onekey;

import android.util.Log;

import com.alrerix.sx.activate.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class OpenLoginAuthResultHandler implements InvocationHandler {

    final cpclsnnn owner;
    final LoginCallback listener;

    OpenLoginAuthResultHandler(cpclsnnn owner, LoginCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Other proxied method names are ignored, and every call returns null.
        if ("getOpenLoginAuthStatus".equals(method.getName())) {
            int code = (Integer) args[0];
            String result = (String) args[1];
            if (1000 == code) {
                Log.i("ShanYanSdkImp", "openLoginAuthListener invoke: code = code为1000");
            } else {
                owner.notifyFallback(listener);
                Log.i("ShanYanSdkImp", "openLoginAuthListener invoke: code = " + code + " , result = " + result);
                Logger.logDebug("openLoginAuthListener invoke: code = " + code + " , result = " + result);
            }
        }
        return null;
    }
}
