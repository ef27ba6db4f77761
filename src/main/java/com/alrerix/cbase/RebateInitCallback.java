/*
 * Parses the rebate init reply for a RebateInitHidCallback and reads the sdk and the caller's
 * callback through that owner. The rebate types arrive as a JSON string inside the reply, so they
 * are parsed a second time with a RebateTypeListToken. The typed list is set on the RebateInit
 * before callback receives it.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateInit;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

class RebateInitCallback implements ICallback<String> {
    final RebateInitHidCallback owner;

    RebateInitCallback(RebateInitHidCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String responseData) {
        try {
            RebateInit rebateInit = RequestManager.gson.fromJson(responseData, RebateInit.class);
            Type type = new RebateTypeListToken(this).getType();
            // An empty or null rebateTypes string makes Gson return null, so the list is set to
            // null. A null rebateInit throws here instead, and the catch reports the failure.
            rebateInit.setRebateTypeList((List<RebateInit.RebateType>) RequestManager.gson.fromJson(rebateInit.getRebateTypes(), type));
            if (owner.callback != null) {
                owner.callback.onSuccess(rebateInit);
            }
        } catch (Exception e) {
            // Parse errors and exceptions thrown by onSuccess both become getError(null).
            e.printStackTrace();
            if (owner.callback != null) {
                owner.callback.onFail(owner.sdk.getError(null));
            }
        }
    }

    @Override
    public void onNegative(Bundle resultData) {
        if (owner.callback != null) {
            owner.callback.onFail(owner.sdk.getError(resultData));
        }
    }
}
