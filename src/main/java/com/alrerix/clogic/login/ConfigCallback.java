/*
 * Receives the entry-address config requested by FetchConfigRunnable, stores it in the session,
 * then picks the login path. With a saved quick-login name and token it shows a LoginDialog driven
 * by TokenLoginCallback. Otherwise it opens the SDK web login page with a bundle of the login,
 * user-centre and pay URLs. The LoginTask is reached through
 * FetchConfigRunnable.loginTask.loginTask.
 */
package com.alrerix.clogic.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.config.NetParams;
import com.alrerix.sx.dialog2.LoginDialog;
import com.alrerix.sx.request.RequestManager;

/**
 * 配置请求成功回调
 */
class ConfigCallback implements ICallback<String> {
    final FetchConfigRunnable loginTask;

    ConfigCallback(FetchConfigRunnable loginTask) {
        this.loginTask = loginTask;
    }

    public void onPositive(String result) {
        NetParams params = RequestManager.gson.fromJson(result, NetParams.class);
        if (params != null) {
            Logger.logDebug("入口地址信息: " + params.toString());
            SdkSession.getInstance().setSwitchInfo(params);
            // This URL bundle is used only on the branch without saved credentials; the dialog's
            // open-login path uses whatever bundle TokenLoginCallback.onNegative receives.
            Bundle bundle = new Bundle();
            bundle.putString("LoginUrl", params.getLoginUrl());
            bundle.putString("UserCenterUrl", params.getCenterUrl());
            bundle.putString("PayCenterUrl", params.getPayUrl());
            String loginName = PrefsStore.getString(this.loginTask.loginTask.activity, "SwFlashLoginName");
            String loginToken = PrefsStore.getString(this.loginTask.loginTask.activity, "SwFlashLoginToken");
            // Both values must be non-empty; these keys are written by SaveLoginCallback and
            // SaveLoginCallbackAlt after a successful login.
            if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(loginToken)) {
                TokenLoginCallback callback = new TokenLoginCallback(this, loginName, loginToken);
                LoginDialog dialog = new LoginDialog(this.loginTask.loginTask.activity, loginName, callback);
                dialog.show();
            } else {
                LoginTask task = this.loginTask.loginTask;
                task.sdk.startSdkNetPage(bundle, task.activity);
            }

        }
    }

    public void onNegative(Bundle bundle) {
    }
}
