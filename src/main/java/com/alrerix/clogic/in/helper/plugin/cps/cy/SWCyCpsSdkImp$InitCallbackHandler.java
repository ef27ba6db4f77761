/*
 * Turns the SDK's reply to an init call into a log line or a failure report. A dynamic proxy sends
 * each callback here, and the single argument is read as an HttpResBean through reflection. A
 * non-zero code logs the message and queues an "init" SdkRequest through RequestDispatcher.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy;

import android.app.Activity;
import android.util.Log;

import com.alrerix.sx.report2.RequestDispatcher;
import com.alrerix.sx.report2.SdkRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class SWCyCpsSdkImp$InitCallbackHandler implements InvocationHandler {

    private final Activity activity;
    private final String userId;

    public SWCyCpsSdkImp$InitCallbackHandler(SWCyCpsSdkImp SWCyCpsSdkImp, Activity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only calls with exactly one argument are handled; any other call falls through and
        // returns null.
        if (args.length == 1) {
            Class<?> httpResBeanClazz = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object httpResBeanObj = args[0];
            Method httpResBeanGetCodeMethod= httpResBeanClazz.getMethod("getCode");
            int code = (int) httpResBeanGetCodeMethod.invoke(httpResBeanObj);

            // Code 0 counts as success and is only logged; any other value triggers the failure
            // report below.
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "init: 初始化成功");
            } else {
                Method httpResBeanGetMsgMethod= httpResBeanClazz.getMethod("getMsg");
                String msg = (String) httpResBeanGetMsgMethod.invoke(httpResBeanObj);
                Log.d("SWCyCpsSdkImp", "init: 初始化失败，" + msg);

                RequestDispatcher.submit(new SdkRequest(activity, "init", userId));
            }
        }
        return null;
    }
}
