/*
 * Follows the same success path as SaveLoginCallback: it parses the SWUser, saves the name and
 * token for the next quick login, and forwards the user to the session's login callback. Unlike
 * SaveLoginCallback, it also forwards failures, passing the bundle unchanged to that callback's
 * onNegative. A login callback must therefore be registered for both kinds of result.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.RequestManager;

/**
 * 登陆成功回调
 */
class SaveLoginCallbackAlt implements ICallback<String> {
    final AlreRix sdk;
    final Activity activity;

    SaveLoginCallbackAlt(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    public void onPositive(String result) {
        SWUser user = RequestManager.gson.fromJson(result, SWUser.class);
        if (user != null) {
            PrefsStore.putString2(this.activity, "SwFlashLoginName", user.getUserName());
            PrefsStore.putString2(this.activity, "SwFlashLoginToken", user.getToken());
            SdkSession.getInstance().getLoginCallback().onPositive(user);
        }
    }

    public void onNegative(Bundle bundle) {
        SdkSession.getInstance().getLoginCallback().onNegative(bundle);
    }
}
