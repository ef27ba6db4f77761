/*
 * Parses a receive reply into a RebateReceive and passes it to callback. A negative reply, or any
 * exception including one from onSuccess, goes to callback.onFail with an error from sdk.getError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateReceive;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

class RebateReceiveCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    RebateReceiveCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String responseData) {
        try {
            // A null or empty reply makes Gson return null, and that null is still passed on as
            // success.
            RebateReceive rebateReceive = RequestManager.gson.fromJson(responseData, RebateReceive.class);
            if (callback != null) {
                callback.onSuccess(rebateReceive);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(sdk.getError(null));
            }
        }
    }

    @Override
    public void onNegative(Bundle resultData) {
        if (callback != null) {
            callback.onFail(sdk.getError(resultData));
        }
    }
}
