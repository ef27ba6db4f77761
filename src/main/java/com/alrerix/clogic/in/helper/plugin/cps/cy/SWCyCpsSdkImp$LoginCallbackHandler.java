/*
 * Handles the result of the loginLog call made by SWCyCpsSdkImp.login. The proxy passes one
 * HttpResBean, whose getCode and getMsg are read through reflection. Any non-zero code is reported
 * again as a "login" SdkRequest, using the user id captured when login built this handler.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy;

import android.app.Activity;
import android.util.Log;

import com.alrerix.sx.report2.RequestDispatcher;
import com.alrerix.sx.report2.SdkRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class SWCyCpsSdkImp$LoginCallbackHandler implements InvocationHandler {
    /**
     * The activity and user id are fixed at construction and are used only for the failure
     * request.
     */
    private final Activity activity;
    private final String userId;

    public SWCyCpsSdkImp$LoginCallbackHandler(SWCyCpsSdkImp SWCyCpsSdkImp, Activity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
        if (args.length == 1) {
            Class<?> httpResBeanClazz = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object httpResBeanObj = args[0];
            Method httpResBeanGetCodeMethod= httpResBeanClazz.getMethod("getCode");
            int code = (int) httpResBeanGetCodeMethod.invoke(httpResBeanObj);
            // Zero means the SDK accepted the login; every other code goes to the report.
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "login: 登录成功");
            } else {
                Method httpResBeanGetMsgMethod= httpResBeanClazz.getMethod("getMsg");
                String msg = (String) httpResBeanGetMsgMethod.invoke(httpResBeanObj);
                Log.d("SWCyCpsSdkImp", "login: 登录失败，" + msg);

                // 登录失败，需要上报
                RequestDispatcher.submit(new SdkRequest(activity, "login", userId));
            }

        }
        return null;
    }
}
