/*
 * Turns an internal ICallback<Bundle> result into the public SWCallback: success passes the Bundle
 * to onSuccess, and failure builds an SWError from the bundle's "state" and "errorMessage"
 * entries. A null SWCallback drops both.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class BundleCallbackWrapper implements ICallback<Bundle> {
    final SWOutSdk sdk;
    final SWCallback callback;

    BundleCallbackWrapper(SWOutSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(Bundle arg) {
        if (callback != null) {
            callback.onSuccess(arg);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        if (callback != null) {
            // Missing keys give state 0 and a null message.
            SWError error = new SWError(bundle.getInt("state"), bundle.getString("errorMessage"));
            callback.onFail(error);
        }
    }
}
