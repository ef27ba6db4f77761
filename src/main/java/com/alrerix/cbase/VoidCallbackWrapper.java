/*
 * Does the same as BundleCallbackWrapper for results that carry no value: success calls onSuccess
 * with the Void argument, and failure becomes an SWError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class VoidCallbackWrapper implements ICallback<Void> {
    final SWOutSdk sdk;
    final SWCallback callback;

    VoidCallbackWrapper(SWOutSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void aVoid) {
        if (callback != null) {
            callback.onSuccess(aVoid);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        if (callback != null) {
            // Unlike the Bundle wrapper, a null bundle still fails the caller, with code 0 and a
            // fixed message.
            if (bundle != null) {
                SWError error = new SWError(bundle.getInt("state"), bundle.getString("errorMessage"));
                callback.onFail(error);
            } else {
                SWError error = new SWError(0, "暂无错误信息");
                callback.onFail(error);
            }
        }
    }
}
