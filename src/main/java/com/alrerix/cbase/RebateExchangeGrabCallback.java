/*
 * Delivers the result of an exchange grab request to the SWCallback, either as a
 * RebateExchangeGrab parsed with RequestManager's Gson or as an error from RebateSdk.getError. On
 * every outcome it also writes false to the SDK's shared exchangeGrabCall field, after the
 * callback has been notified.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchangeGrab;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

class RebateExchangeGrabCallback implements ICallback<String> {
    final RebateSdk sdk;

    final SWCallback callback;

    RebateExchangeGrabCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onNegative(Bundle bundle) {
        if (this.callback != null)
            this.callback.onFail(this.sdk.getError(bundle));
        this.sdk.exchangeGrabCall = false;
    }

    @Override
    public void onPositive(String json) {
        try {
            RebateExchangeGrab rebateExchangeGrab = RequestManager.gson
                    .fromJson(json, RebateExchangeGrab.class);
            if (this.callback != null)
                this.callback.onSuccess(rebateExchangeGrab);
        } catch (Exception exception) {
            exception.printStackTrace();
            if (this.callback != null)
                this.callback.onFail(this.sdk.getError(null));
        }
        // Sits outside the try/catch, so the field is cleared after a success and after a parse
        // failure alike.
        this.sdk.exchangeGrabCall = false;
    }
}
