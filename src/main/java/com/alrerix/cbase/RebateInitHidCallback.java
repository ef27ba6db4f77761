package com.alrerix.cbase;

import android.app.Activity;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.rebate2.RebateInitRequest2;

/**
 * Stores the looked-up hid on the sdk first, then sends the init request with it. flag is passed
 * unchanged to RequestManager.request.
 */
class RebateInitHidCallback implements SWCallback<String> {
    final RebateSdk sdk;
    final Activity activity;
    final String cUid;
    final String serverId;
    final SWCallback callback;
    final boolean flag;

    RebateInitHidCallback(RebateSdk sdk, Activity activity, String cUid, String serverId, SWCallback callback, boolean flag) {
        this.sdk = sdk;
        this.activity = activity;
        this.cUid = cUid;
        this.serverId = serverId;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void onSuccess(String hid) {
        sdk.currentHid = hid;
        RebateInitRequest2 request = new RebateInitRequest2(activity, hid, serverId);
        RequestManager.request(request, new RebateInitCallback(this), flag);
    }

    /**
     * A failed hid lookup ends the chain and passes the error to callback.
     */
    @Override
    public void onFail(SWError error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }
}
