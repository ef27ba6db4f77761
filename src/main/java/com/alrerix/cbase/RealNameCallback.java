/*
 * Adapts an ICallback<Bundle> to the game's SWCallback. Success passes the Bundle through, and
 * failure builds an SWError from the "code" int and the "errorMessage" string. A null game
 * callback drops the result.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class RealNameCallback implements ICallback<Bundle> {
    protected final SWCallback callback;

    RealNameCallback(SWOutSdk sdk, SWCallback callback) {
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
            callback.onFail(new SWError(data.getInt("code"),
                    data.getString("errorMessage")));
        }
    }
}
