/*
 * Finishes a logout. On success it clears the session user and the login cache, passes the result
 * to the caller's callback, then stops polling. On failure it forwards null rather than the
 * received bundle.
 */
package com.alrerix.clogic.login;

import android.content.Context;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.sensor.PilingHelper;

/**
 * 登出回调
 */
class LogoutCallback implements ICallback<Void> {
    final AlreRix sdk;
    final Context context;
    final ICallback callback;

    LogoutCallback(AlreRix sdk, Context context, ICallback callback) {
        this.sdk = sdk;
        this.context = context;
        this.callback = callback;
    }

    public void onPositive(Void result) {
        SdkSession.getInstance().onUserChanged(null);
        this.sdk.clearLoginCache(this.context);
        this.callback.onPositive(result);
        PilingHelper.getInstance(this.sdk.activity).stopPolling();
    }

    public void onNegative(Bundle bundle) {
        this.callback.onNegative((Bundle)null);
    }
}
