/*
 * Callback that chooses a payment route from a server reply: the JSON is parsed into
 * GoodsOrderParams, and the order goes either to sdk.toOriPay or to templateSdkPay with the parsed
 * params.
 */
package com.veltera.template;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.model.GoodsOrderParams;

class PayRouteCallback implements ICallback<String> {

    final VelteRaSdk sdk;
    final Activity activity;
    final SWPay pay;

    PayRouteCallback(VelteRaSdk sdk, Activity activity, SWPay pay) {
        this.sdk = sdk;
        this.activity = activity;
        this.pay = pay;
    }

    @Override
    public void onPositive(String rtnData) {
        GoodsOrderParams params = RequestManager.gson.fromJson(rtnData, GoodsOrderParams.class);
        // Example: a getChange() of 1 takes toOriPay, while 0 or 2 takes templateSdkPay.
        // onNegative is empty, so an error reply starts no payment.
        if (params.getChange() == 1) {
            sdk.toOriPay(activity, pay);
        } else {
            sdk.templateSdkPay(activity, pay, params);
        }
    }

    @Override
    public void onNegative(Bundle errorCallback) {
    }
}
