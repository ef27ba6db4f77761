package com.alrerix.clogic.in.helper.marketad;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Proxy handler for the KuaiShou wrapper's oaid callback. A single argument is cast to String and
 * stored in owner.oaid, and a non-String argument throws ClassCastException.
 */
class KuaiShouOaidHandler implements InvocationHandler {
    final SWKuaiShouActionSDKReflect owner;

    KuaiShouOaidHandler(SWKuaiShouActionSDKReflect src) {
        owner = src;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        if (objects.length == 1) {
            owner.oaid = (String)objects[0];
            if (TextUtils.isEmpty(owner.oaid)) {
                Log.i("SWKuaiShouActionSDKReflect", "invoke: currentOaidValue is empty");
            }else {
                Log.i("SWKuaiShouActionSDKReflect", "invoke: currentOaidValue = " + owner.oaid);
            }
        }
        return null;
    }
}
