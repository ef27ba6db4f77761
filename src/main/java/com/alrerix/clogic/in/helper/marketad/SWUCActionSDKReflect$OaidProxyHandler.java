/*
 * Acts as a dynamic-proxy handler that copies a value passed back by the SDK into the owner's oaid
 * field; its logic matches UcOaidHandler.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class SWUCActionSDKReflect$OaidProxyHandler implements InvocationHandler {

   public final SWUCActionSDKReflect owner; // 这里保存原来的类

    public SWUCActionSDKReflect$OaidProxyHandler(SWUCActionSDKReflect src) {
        owner = src;
    }


    @Override
    public Object invoke(Object o, Method method, Object[] objects) {
        // Any proxied method called with exactly one argument, whatever its name, sets oaid; that
        // argument must be a String or the cast throws.
        if (objects.length == 1) {
            owner.oaid = (String)objects[0];
            if (TextUtils.isEmpty(owner.oaid)) {
                Log.i("SWUCActionSDKReflect", "invoke: currentOaidValue is empty");
            }else {
                Log.i("SWUCActionSDKReflect", "invoke: currentOaidValue = " + owner.oaid);
            }
        }
        // The proxied call always gets null back.
        return null;
    }
}
