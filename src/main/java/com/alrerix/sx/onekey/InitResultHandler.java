/*
 * Receives the SDK's init result through the dynamic proxy that cpclsnnn.initSdk builds. Code 1022
 * marks the owner ready, starts the phone-info prefetch and sets the ShanYanSdkHolder flag. Any
 * other code clears initSuccess and logs the code and result.
 */
package com.alrerix.sx.onekey;

import android.app.Activity;
import android.util.Log;

import com.alrerix.sx.activate.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class InitResultHandler implements InvocationHandler {

    final cpclsnnn owner;
    final Activity activity;

    InitResultHandler(cpclsnnn owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only getInitStatus is acted on; every proxied call, including any other method, returns
        // null.
        if ("getInitStatus".equals(method.getName())) {
            int code = (Integer) args[0];
            String result = (String) args[1];
            if (1022 == code) {
                Log.i("ShanYanSdkImp", "initShanYanSdk invoke: code = 1022:成功");
                owner.initSuccess = true;
                // requestPhoneInfo runs before the holder flag is set. If it throws, the flag
                // keeps its previous value and the exception leaves invoke.
                owner.requestPhoneInfo(activity);
                ShanYanSdkHolder.setInitialized(true);
            } else {
                owner.initSuccess = false;
                Log.i("ShanYanSdkImp", "initShanYanSdk invoke: code = " + code + " , result = " + result);
                Logger.logDebug("initShanYanSdk invoke: code = " + code + " , result = " + result);
            }
        }
        return null;
    }
}
