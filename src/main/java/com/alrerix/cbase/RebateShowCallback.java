/*
 * Parses the show reply into a RebateShow. Its rebate list arrives as a JSON string, so it is
 * decoded a second time with a RebateListToken and set as a typed list before callback gets the
 * object. Failures go to callback.onFail through sdk.getError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateShow;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

class RebateShowCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    RebateShowCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String responseData) {
        try {
            RebateShow rebateShow = RequestManager.gson.fromJson(responseData, RebateShow.class);
            Type type = new RebateListToken(this).getType();
            // A null rebateShow throws here and takes the failure path. An empty list string sets
            // the list to null.
            rebateShow.setRebateList((List<RebateShow.RebateList>) RequestManager.gson.fromJson(rebateShow.getRebateListStr(), type));
            if (callback != null) {
                callback.onSuccess(rebateShow);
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
