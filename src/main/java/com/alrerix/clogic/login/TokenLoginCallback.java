/*
 * Posts each result to the main looper with a 50 ms delay. Confirming runs
 * DelayedTokenLoginRunnable, which queries real-name info with the saved name and token. Declining
 * runs DelayedOpenLoginRunnable with the bundle the dialog passes.
 */
package com.alrerix.clogic.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.Logger;

/**
 * 快速登录对话框回调：确认则用 token 登录，否则打开登录页
 */
class TokenLoginCallback implements ICallback<Void> {
    final ConfigCallback owner;
    final String loginName;
    final String loginToken;

    TokenLoginCallback(ConfigCallback owner, String loginName, String loginToken) {
        this.owner = owner;
        this.loginName = loginName;
        this.loginToken = loginToken;
    }

    public void onPositive(Void result) {
        // Only log text; the call itself happens in DelayedTokenLoginRunnable.
        Logger.logDebug("tokenLogin(activity,swFlashLoginName, SwFlashLoginToken);");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DelayedTokenLoginRunnable(this), 50L);
    }

    public void onNegative(Bundle bundle) {
        Logger.logDebug("openLogin(bundle, activity);");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DelayedOpenLoginRunnable(this, bundle), 50L);
    }
}
