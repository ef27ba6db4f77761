/*
 * Parses the JSON string from an Ali auth request into a RebateAliAuth with RequestManager's
 * shared Gson and hands it to the SWCallback. A negative result becomes an error through
 * RebateSdk.getError(bundle), while a parse failure prints the exception and reports
 * getError(null). All reporting is skipped when no callback was supplied.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateAliAuth;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

class RebateAliAuthCallback implements ICallback<String> {
    final RebateSdk sdk;

    final SWCallback callback;

    RebateAliAuthCallback(RebateSdk sdk, SWCallback callback) {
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
            // A null json makes Gson return null, which is passed to onSuccess as is.
            RebateAliAuth rebateAliAuth = RequestManager.gson.fromJson(json, RebateAliAuth.class);
            if (this.callback != null)
                this.callback.onSuccess(rebateAliAuth);
        } catch (Exception exception) {
            exception.printStackTrace();
            if (this.callback != null)
                this.callback.onFail(this.sdk.getError(null));
        }
    }
}
