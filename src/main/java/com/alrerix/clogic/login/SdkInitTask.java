/*
 * When the real-name dialog is cancelled, this triggers AlreRix's native helper, but only if
 * SdkSession reports CPS as ready.
 */
package com.alrerix.clogic.login;

import android.app.Activity;

import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.realname2.RealNameDialog2;

class SdkInitTask extends RealNameDialog2.ResultListener {
    final AlreRix sdk;
    final Activity activity;

    SdkInitTask(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        if (SdkSession.getInstance().isCpsReady()) {
            sdk.triggerNativeHelper(activity);
        }
    }
}
