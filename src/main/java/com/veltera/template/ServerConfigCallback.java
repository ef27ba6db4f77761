/*
 * Callback that opens a screen based on a server config reply: the JSON is parsed into NetParams,
 * a nativePay of "1" starts SWPxxActivity, and any other value launches SdkNetActivity with the
 * login, user-center and pay URLs.
 */
package com.veltera.template;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.in.task.SWPxxActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.config.NetParams;
import com.alrerix.sx.request.RequestManager;

class ServerConfigCallback implements ICallback<String> {

    final VelteRaSdk sdk;
    final Activity activity;

    ServerConfigCallback(VelteRaSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onPositive(String string) {
        NetParams params = RequestManager.gson.fromJson(string, NetParams.class);
        // If parsing yields null, no screen is opened.
        if (params != null) {
            // equals is called on the constant, so a null nativePay takes the SdkNetActivity
            // branch instead of throwing.
            if ("1".equals(params.getNativePay())) {
                SWPxxActivity.start(activity);
            } else {
                Bundle bundle = new Bundle();
                // The bundle keys LoginUrl, UserCenterUrl and PayCenterUrl are the names the
                // launched activity receives the URLs under, so renaming them here changes what it
                // gets.
                bundle.putString("LoginUrl", params.getLoginUrl());
                bundle.putString("UserCenterUrl", params.getCenterUrl());
                bundle.putString("PayCenterUrl", params.getPayUrl());
                SdkNetActivity.launch(activity, 2, bundle);
            }
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
    }
}
