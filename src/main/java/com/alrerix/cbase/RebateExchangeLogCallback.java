/*
 * Handles an exchange log response in two Gson passes. The outer JSON becomes a RebateExchangeLog,
 * then its embedded log string is parsed with ExchangeLogListType's generic type and stored back
 * as the typed list before the object reaches onSuccess. Negative results and any exception along
 * the way are reported through RebateSdk.getError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchangeLog;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

class RebateExchangeLogCallback implements ICallback<String> {
    final RebateSdk sdk;

    final SWCallback callback;

    RebateExchangeLogCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onNegative(Bundle bundle) {
        if (this.callback != null)
            this.callback.onFail(this.sdk.getError(bundle));
    }

    @Override
    public void onPositive(String json) {
        try {
            RebateExchangeLog rebateExchangeLog = RequestManager.gson
                    .fromJson(json, RebateExchangeLog.class);
            // The log list arrives as an embedded JSON string and is parsed separately.
            Type type = (new ExchangeLogListType(this)).getType();
            // A null log string makes Gson return null, so the list is set to null; "[]" gives an
            // empty list. If the outer parse itself returned null, the getter call throws and the
            // catch reports failure.
            rebateExchangeLog.setExchangeLogList((List)RequestManager.gson
                    .fromJson(rebateExchangeLog.getExchangeLogStr(), type));
            if (this.callback != null)
                this.callback.onSuccess(rebateExchangeLog);
        } catch (Exception exception) {
            exception.printStackTrace();
            if (this.callback != null)
                this.callback.onFail(this.sdk.getError(null));
        }
    }
}
