/*
 * Handles the dynamic proxy that SWUCActionSDKReflect.init gives to GismSDK.getOaid, copying the
 * reported value into the owner's oaid field for reportInit to send.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class UcOaidHandler implements InvocationHandler {
    final SWUCActionSDKReflect owner;

    UcOaidHandler(SWUCActionSDKReflect src) {
        owner = src;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        // Only one-argument calls count; the argument is cast to String and stored even when
        // empty.
        if (objects.length == 1) {
            owner.oaid = (String)objects[0];
            if (TextUtils.isEmpty(owner.oaid)) {
                Log.i("SWUCActionSDKReflect", "invoke: currentOaidValue is empty");
            }else {
                Log.i("SWUCActionSDKReflect", "invoke: currentOaidValue = " + owner.oaid);
            }
        }
        // Returns null to the proxied callback.
        return null;
    }
}
