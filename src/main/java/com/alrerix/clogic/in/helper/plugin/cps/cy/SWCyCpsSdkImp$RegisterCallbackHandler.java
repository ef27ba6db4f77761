/*
 * Handles a reflected callback for registration. The single HttpResBean argument is read with
 * getCode and, for a non-zero code, with getMsg. The failure is then queued as a "reg" SdkRequest
 * with the activity and user id given to the constructor.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy;

import android.app.Activity;
import android.util.Log;

import com.alrerix.sx.report2.RequestDispatcher;
import com.alrerix.sx.report2.SdkRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class SWCyCpsSdkImp$RegisterCallbackHandler implements InvocationHandler {
    private final Activity activity;
    private final String userId;

    public SWCyCpsSdkImp$RegisterCallbackHandler(SWCyCpsSdkImp SWCyCpsSdkImp, Activity activity, String userId) {

        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
        // Proxy calls with any other argument count are ignored and return null.
        if (args.length == 1) {
            Class<?> httpResBeanClazz = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object httpResBeanObj = args[0];
            Method httpResBeanGetCodeMethod= httpResBeanClazz.getMethod("getCode");
            int code = (int) httpResBeanGetCodeMethod.invoke(httpResBeanObj);
            // Only code 0 is success; the action sent on failure is "reg", not "register".
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "register: 注册成功");
            } else {
                Method httpResBeanGetMsgMethod = httpResBeanClazz.getMethod("getMsg");
                String msg = (String) httpResBeanGetMsgMethod.invoke(httpResBeanObj);

                Log.d("SWCyCpsSdkImp", "register: 注册失败，" + msg);

                // 注册失败，需要上报
                RequestDispatcher.submit(new SdkRequest(activity, "reg", userId));
            }

        }
        return null;
    }
}
