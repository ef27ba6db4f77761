/*
 * Backs the proxy passed to the SDK's testModeDeviceInfo call in init: a deviceInfo call logs its
 * first argument, and every call returns null. The constructor argument is not kept.
 */
package com.alrerix.sx.topon;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class DeviceInfoHandler implements InvocationHandler {
    DeviceInfoHandler(TopOnRewardAd topOnRewardAd) {
    }

    @Override
    public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        if ("deviceInfo".equals(method.getName())) {
            String str = (String) objArr[0];
            Log.i("SWTaKuAdImp", "deviceInfo: " + str);
            return null;
        }
        return null;
    }
}
