/*
 * Adapts a LoginCallback to the SDK's web login. A received token goes to showDialogMessage on the
 * stored activity. Cancellation and fallback both launch SdkNetActivity with 0 and the stored
 * bundle, and the cancel message is not used.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.sx.onekey.LoginCallback;

class SdkNetCallbackAdapter implements LoginCallback {
    final AlreRix sdk;
    final Activity activity;
    final Bundle bundle;

    SdkNetCallbackAdapter(AlreRix sdk, Activity activity, Bundle bundle) {
        this.sdk = sdk;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onTokenReceived(String token) {
        this.sdk.showDialogMessage(this.activity, token);
    }

    @Override
    public void onLoginCancelled(String message) {
        SdkNetActivity.launch(this.activity, 0, this.bundle);
    }

    @Override
    public void onFallback() {
        SdkNetActivity.launch(this.activity, 0, this.bundle);
    }
}
