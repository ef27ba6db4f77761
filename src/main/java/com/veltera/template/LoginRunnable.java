/*
 * Runnable that starts the channel SDK's login on the given activity; LoginResultListener receives
 * the result and reads this runnable's sdk and activity fields.
 */
package com.veltera.template;

import android.app.Activity;

import com.sboran.game.sdk.SDKCallbackListenerNullException;
import com.sboran.game.sdk.SdkManager;

class LoginRunnable implements Runnable {

    final VelteRaSdk sdk;
    final Activity activity;

    LoginRunnable(VelteRaSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            SdkManager.defaultSDK().login(activity, new LoginResultListener(this));
        } catch (SDKCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }
}
