/*
 * Logs the outcome of a reflected SDK callback under a tag supplied by the caller. Unlike the
 * other handlers it reports nothing, so a failed code only produces a debug line that carries
 * getMsg.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class SWCyCpsSdkImp$RoleLogCallbackHandler implements InvocationHandler {

    /**
     * tag is either the role method name or "order", and is put in front of each log line.
     */
    private final String tag;

    public SWCyCpsSdkImp$RoleLogCallbackHandler(SWCyCpsSdkImp SWCyCpsSdkImp, String tag) {
        this.tag = tag;
    }


    @Override
    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
        if (args.length == 1) {
            Class<?> httpResBeanClazz = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object httpResBeanObj = args[0];
            Method httpResBeanGetCodeMethod = httpResBeanClazz.getMethod("getCode");
            int code = (int) httpResBeanGetCodeMethod.invoke(httpResBeanObj);

            // A non-zero code is logged and then dropped; no request is queued.
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", tag + ": 角色日志成功");
            } else {
                Method httpResBeanGetMsgMethod = httpResBeanClazz.getMethod("getMsg");
                String msg = (String) httpResBeanGetMsgMethod.invoke(httpResBeanObj);
                Log.d("SWCyCpsSdkImp", tag + ": 角色日志失败，" + msg);
            }

        }
        return null;
    }
}
