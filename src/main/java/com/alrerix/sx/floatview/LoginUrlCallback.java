/*
 * Parses the login-address response into NetParams with Gson and saves it in SdkSession. It then
 * opens SdkNetActivity with the login, user-center and pay URLs in a Bundle. A null parse result,
 * e.g. from an empty body, opens nothing, and request failures are ignored.
 */
package com.alrerix.sx.floatview;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.config.NetParams;
import com.alrerix.sx.request.RequestManager;

final class LoginUrlCallback implements ICallback<String> {

    final Activity activity;

    LoginUrlCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(String body) {
        NetParams params = RequestManager.gson.fromJson(body, NetParams.class);
        if (params != null) {
            //保存切换地址信息
            SdkSession.getInstance().setSwitchInfo(params);
            //跳到登录界面
            Bundle bundle = new Bundle();
            bundle.putString("LoginUrl", params.getLoginUrl());
            bundle.putString("UserCenterUrl", params.getCenterUrl());
            bundle.putString("PayCenterUrl", params.getPayUrl());
            SdkNetActivity.launch(activity, 1, bundle);
        }
    }

    @Override
    public void onNegative(Bundle extra) {

    }

}
