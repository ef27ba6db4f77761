/*
 * Parses a store reply into a RebateStoreCode and decodes its gift list string with the Type from
 * GiftListType. It then passes the object to callback. Exceptions and negative replies are
 * reported through sdk.getError, with null for exceptions and the reply Bundle otherwise.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateStoreCode;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

class RebateStoreCallback2 implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    RebateStoreCallback2(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String responseData) {
        try {
            RebateStoreCode rebateStoreCode = RequestManager.gson.fromJson(responseData, RebateStoreCode.class);
            Type type = new GiftListType(this).getType();
            // The raw List cast leaves the element typing to the Type that GiftListType supplies.
            rebateStoreCode.setGiftLists((List) RequestManager.gson.fromJson(rebateStoreCode.getGiftListStr(), type));
            if (callback != null) {
                callback.onSuccess(rebateStoreCode);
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
