/*
 * Adapts an ICallback<Bundle> to the game's SWCallback. On success it hands the Bundle over
 * unchanged. On failure it builds an SWError from the Bundle's "state" int and "errorMessage"
 * string. Nothing is delivered when the game callback is null.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class BundleStateCallback implements ICallback<Bundle> {

    protected final SWCallback callback;

    BundleStateCallback(SWOutSdk sdk, SWCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPositive(Bundle data) {

        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onNegative(Bundle data) {

        if (callback != null) {
            callback.onFail(new SWError(data.getInt("state"),
                    data.getString("errorMessage")));
        }
    }

}
