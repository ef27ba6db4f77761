/*
 * Parses a rebate init reply into a RebateInit and decodes its rebateTypes JSON string into a
 * RebateType list with a RebateInitTypeListToken. It then hands the result to callback. The sdk
 * and callback are held directly, not read through an owner. Any exception during parsing or in
 * onSuccess is reported as sdk.getError(null).
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateInit;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

class RebateInitDirectCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    RebateInitDirectCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String responseData) {
        try {
            RebateInit rebateInit = RequestManager.gson.fromJson(responseData, RebateInit.class);
            Type type = new RebateInitTypeListToken(this).getType();
            // Empty or null rebateTypes leaves the list null, because Gson returns null for such
            // input.
            rebateInit.setRebateTypeList((List<RebateInit.RebateType>) RequestManager.gson.fromJson(rebateInit.getRebateTypes(), type));
            if (callback != null) {
                callback.onSuccess(rebateInit);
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
            // The Bundle goes to sdk.getError unchanged, null included.
            callback.onFail(sdk.getError(resultData));
        }
    }
}
