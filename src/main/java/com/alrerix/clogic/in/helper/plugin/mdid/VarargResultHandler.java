/*
 * Handler for callbacks whose result is either the only argument or the second of two. It picks
 * that argument and passes it to sdkImp.makeResult with the stored callback and class.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class VarargResultHandler implements InvocationHandler {
    final SWMdidSdkImp sdkImp;
    final SWMdidSdkImp.ResultCallback target;
    final Class targetClass;

    VarargResultHandler(SWMdidSdkImp sdkImp, SWMdidSdkImp.ResultCallback mdidCallback, Class tClass) {
        this.sdkImp = sdkImp;
        this.target = mdidCallback;
        this.targetClass = tClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Example: a call with (x) forwards x and (code, x) forwards x. Three or more arguments,
        // or a null picked argument, forward nothing.
        if (args.length > 0) {
            Object arg = null;
            if (args.length == 1) {
                arg = args[0];
            } else if (args.length == 2) {
                arg = args[1];
            }
            if (arg != null) {
                sdkImp.makeResult(target, targetClass, arg);
            }
        }
        return null;
    }
}
