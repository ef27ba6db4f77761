/*
 * Passes an SDK Bundle result straight to an SWCallback: the bundle itself on success, or an
 * SWError built from its code and errorMessage on failure. With no callback, neither case reports
 * anything.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class SdkCallbackAdapter implements ICallback<Bundle> {
    final SWOutSdk sdk;

    final SWCallback callback;

    SdkCallbackAdapter(SWOutSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onNegative(Bundle bundle) {
        // Bundle.getInt returns 0 when the code key is missing.
        if (this.callback != null)
            this.callback.onFail(new SWError(bundle.getInt("code"), bundle.getString("errorMessage")));
    }

    @Override
    public void onPositive(Bundle bundle) {
        if (this.callback != null)
            this.callback.onSuccess(bundle);
    }
}
