/*
 * Invocation handler behind a proxy of TopOn's DeviceInfoCallback, created in SWTopOnAdImp.init. A
 * deviceInfo call logs its first argument as a string, and every call, whatever its method,
 * returns null.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class DeviceInfoHandler implements InvocationHandler {
    final SWTopOnAdImp adImp;

    DeviceInfoHandler(SWTopOnAdImp adImp) {
        this.adImp = adImp;
    }

    @Override
    public Object invoke(Object proxy, Method method, final Object[] args) throws Throwable {
        if ("deviceInfo".equals(method.getName())) {
            Log.i("SWTopOnAdImp", "deviceInfo: " + (String) args[0]);
        }
        return null;
    }
}
