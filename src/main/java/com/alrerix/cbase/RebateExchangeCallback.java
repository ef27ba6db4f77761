/*
 * Turns the exchange reply into a RebateExchange and passes it to callback. Otherwise it reports
 * an error built by sdk.getError. Every path, whether success, exception or negative reply, then
 * clears sdk.exchangeCall.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchange;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

class RebateExchangeCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    RebateExchangeCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String responseData) {
        try {
            RebateExchange rebateExchange = RequestManager.gson.fromJson(responseData, RebateExchange.class);
            if (callback != null) {
                callback.onSuccess(rebateExchange);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(sdk.getError(null));
            }
        }
        // The flag is cleared only after callback has returned, so sdk.exchangeCall stays set
        // while the caller handles the result.
        sdk.exchangeCall = false;
    }

    @Override
    public void onNegative(Bundle resultData) {
        if (callback != null) {
            callback.onFail(sdk.getError(resultData));
        }
        sdk.exchangeCall = false;
    }
}
