/*
 * Proxy handler that passes the second argument of a two-argument call to sdkImp.makeResult,
 * together with the stored callback and class.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class TwoArgResultHandler implements InvocationHandler {
    final SWMdidSdkImp sdkImp;
    final SWMdidSdkImp.ResultCallback target;
    final Class targetClass;

    TwoArgResultHandler(SWMdidSdkImp sdkImp, SWMdidSdkImp.ResultCallback mdidCallback, Class tClass) {
        this.sdkImp = sdkImp;
        this.target = mdidCallback;
        this.targetClass = tClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Calls with any other number of arguments are ignored, so a one-argument callback
        // produces no result.
        if (args.length != 2) {
            return null;
        }
        Object arg = args[1];
        sdkImp.makeResult(target, targetClass, arg);
        return null;
    }
}
