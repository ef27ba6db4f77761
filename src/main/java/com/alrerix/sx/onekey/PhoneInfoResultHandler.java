/*
 * Receives the phone-info prefetch result that cpclsnnn.requestPhoneInfo asks for. Code 1022 is
 * only logged. Any other code clears the ShanYanSdkHolder flag but does not touch
 * cpclsnnn.initSuccess, so startLogin still goes on to the SDK.
 */
package com.alrerix.sx.onekey;

import android.util.Log;

import com.alrerix.sx.activate.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class PhoneInfoResultHandler implements InvocationHandler {

    final cpclsnnn owner;

    PhoneInfoResultHandler(cpclsnnn owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("getPhoneInfoStatus".equals(method.getName())) {
            int code = (Integer) args[0];
            String result = (String) args[1];
            if (1022 == code) {
                Log.i("ShanYanSdkImp", "getPhoneInfo invoke: code = 1022：成功");
            } else {
                ShanYanSdkHolder.setInitialized(false);
                Log.i("ShanYanSdkImp", "getPhoneInfo invoke: code = " + code + " , result = " + result);
                Logger.logDebug("getPhoneInfo invoke: code = " + code + " , result = " + result);
            }
        }
        return null;
    }
}
