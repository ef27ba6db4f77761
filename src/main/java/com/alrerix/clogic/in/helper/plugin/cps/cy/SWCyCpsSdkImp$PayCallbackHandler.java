/*
 * Handles the result of the payLog call made by SWCyCpsSdkImp.payWithExtras. The lone HttpResBean
 * argument is read through reflection, and success (code 0) is only logged. Any other code
 * resubmits the payment through RequestDispatcher as a "pay" SdkRequest, built from the order and
 * role data captured at construction.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy;

import android.content.Context;
import android.util.Log;

import com.alrerix.clogic.out.SWPay;
import com.alrerix.sx.report2.RequestDispatcher;
import com.alrerix.sx.report2.SdkRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class SWCyCpsSdkImp$PayCallbackHandler implements InvocationHandler {

    private final Context context;
    private final String userId;
    /**
     * orderId and realPrice are the values passed to payWithExtras; realPrice is its money
     * argument, kept as text.
     */
    private final String orderId;
    private final String realPrice;
    private final SWPay swPay;

    public SWCyCpsSdkImp$PayCallbackHandler(SWCyCpsSdkImp SWCyCpsSdkImp, Context context,
                                            String userId, String orderId, String realPrice,
                                            SWPay swPay) {

        this.context = context;
        this.userId = userId;
        this.orderId = orderId;
        this.realPrice = realPrice;
        this.swPay = swPay;
    }


    @Override
    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
        if (args.length == 1) {
            Class<?> httpResBeanClazz = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object httpResBeanObj = args[0];
            Method httpResBeanGetCodeMethod = httpResBeanClazz.getMethod("getCode");
            int code = (int) httpResBeanGetCodeMethod.invoke(httpResBeanObj);

            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "pay: 充值成功");

            } else {
                // On failure the message is fetched only now. Server id, role id and role name are
                // read from swPay when the callback fires, not when the payment started.
                Method httpResBeanGetMsgMethod = httpResBeanClazz.getMethod("getMsg");
                String msg = (String) httpResBeanGetMsgMethod.invoke(httpResBeanObj);
                Log.d("SWCyCpsSdkImp", "pay: 充值失败，" + msg);

                // 充值失败, 需要上报
                RequestDispatcher.submit(new SdkRequest(context, "pay", userId,
                        orderId, realPrice, swPay.getServerId(), swPay.getRoleId(), swPay.getRoleName()));
            }

        }
        return null;
    }

}
