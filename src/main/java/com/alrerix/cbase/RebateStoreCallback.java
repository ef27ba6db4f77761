/*
 * Handles a rebate store response in two steps. Gson first builds the RebateStore, then parses its
 * embedded store string with StoreListType into a typed list and sets it on the store. Only after
 * both steps is the store given to onSuccess; errors go through RebateSdk.getError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateStore;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

class RebateStoreCallback implements ICallback<String> {
    final RebateSdk sdk;

    final SWCallback callback;

    RebateStoreCallback(RebateSdk sdk, SWCallback callback) {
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
            RebateStore rebateStore = RequestManager.gson.fromJson(json, RebateStore.class);
            // The store list arrives as an embedded JSON string and is parsed separately.
            Type type = (new StoreListType(this)).getType();
            // If the store string holds something other than a JSON array, Gson throws and the
            // catch reports getError(null). A null string instead leaves the list null and still
            // reaches onSuccess.
            rebateStore.setStorelists((List) RequestManager.gson
                    .fromJson(rebateStore.getStorelistStr(), type));
            if (this.callback != null)
                this.callback.onSuccess(rebateStore);
        } catch (Exception exception) {
            exception.printStackTrace();
            if (this.callback != null)
                this.callback.onFail(this.sdk.getError(null));
        }
    }
}
