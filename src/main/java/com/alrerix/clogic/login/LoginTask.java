/*
 * Starts the login flow. It activates login and registers a UserLoginCallback with the session so
 * that later login results reach the caller's callback. It then hands a FetchConfigRunnable to
 * fetchNotice to continue with the config request. Registration comes before the config step
 * because SaveLoginCallback reads that callback from the session.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;

/**
 * 登录流程
 */
class LoginTask implements Runnable {
    final AlreRix sdk;
    final Activity activity;
    /**
     * May be null, in which case UserLoginCallback drops both kinds of result.
     */
    final ICallback callback;

    LoginTask(AlreRix sdk, Activity activity, ICallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.callback = callback;
    }

    public void run() {
        Log.i("sdk-test", "login: " + Thread.currentThread().getName());
        this.sdk.activateLogin(this.activity);
        UserLoginCallback callback = new UserLoginCallback(this);
        SdkSession.getInstance().setLoginCallback(callback);

        FetchConfigRunnable runnable = new FetchConfigRunnable(this);

        this.sdk.fetchNotice(this.activity, runnable);
    }
}
