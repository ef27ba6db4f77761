/*
 * Does the same forwarding as TwoArgResultHandler but skips the argument-count check: every
 * proxied call passes args[1] to sdkImp.makeResult.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class UncheckedResultHandler implements InvocationHandler {
    final SWMdidSdkImp sdkImp;
    final SWMdidSdkImp.ResultCallback target;
    final Class targetClass;

    UncheckedResultHandler(SWMdidSdkImp sdkImp, SWMdidSdkImp.ResultCallback mdidCallback, Class tClass) {
        this.sdkImp = sdkImp;
        this.target = mdidCallback;
        this.targetClass = tClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The method name is never checked, and a call with fewer than two arguments fails at this
        // index.
        Object arg = args[1];
        sdkImp.makeResult(target, targetClass, arg);
        return null;
    }
}
