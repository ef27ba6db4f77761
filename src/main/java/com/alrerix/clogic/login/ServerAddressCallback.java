/*
 * Parses the server's entry-address JSON into NetParams and picks an entry screen. When native pay
 * is "1" it opens SWPxxActivity. Otherwise it stores the info in SdkSession and opens
 * SdkNetActivity in mode 2 with the login, user-center and pay URLs. A failed request turns the
 * session's default flag off.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.in.task.SWPxxActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.config.NetParams;
import com.alrerix.sx.request.RequestManager;

class ServerAddressCallback implements ICallback<String> {
    final AlreRix sdk;
    final Activity activity;

    ServerAddressCallback(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onPositive(String data) {
        NetParams info = RequestManager.gson.fromJson(data, NetParams.class);
        // A reply that parses to null is ignored, so no screen opens.
        if (info != null) {
            Logger.logDebug("入口地址信息: " + info.toString());
            // The native-pay path neither stores the info in SdkSession nor passes any URLs.
            if ("1".equals(info.getNativePay())) {
                SWPxxActivity.start(activity);
            } else {
                Bundle bundle = new Bundle();
                SdkSession.getInstance().setSwitchInfo(info);
                bundle.putString("LoginUrl", info.getLoginUrl());
                bundle.putString("UserCenterUrl", info.getCenterUrl());
                bundle.putString("PayCenterUrl", info.getPayUrl());
                SdkNetActivity.launch(activity, 2, bundle);
            }
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // Only the failure path changes this flag; a successful reply leaves it as it was.
        SdkSession.getInstance().setDefaultEnabled(false);
    }
}
