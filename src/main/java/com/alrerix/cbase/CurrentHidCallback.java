/*
 * Receives the looked-up hid, stores it on the shared RebateSdk, then sends a rebate status
 * request for that hid and serverId. The reply goes to a HolidayStatusCallback built around this
 * object.
 */
package com.alrerix.cbase;

import android.app.Activity;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.rebate2.RebateStatusV6Request;

class CurrentHidCallback implements SWCallback<String> {
    final RebateSdk sdk;
    final Activity activity;
    final String serverId;
    final SWCallback callback;

    CurrentHidCallback(RebateSdk sdk, Activity activity, String serverId, SWCallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.serverId = serverId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String hid) {
        // The hid is written to the sdk before the request is built, and the request then reads it
        // back from that field.
        sdk.currentHid = hid;
        RebateStatusV6Request request = new RebateStatusV6Request(activity, sdk.currentHid, serverId);
        // HolidayStatusCallback gets this instance, so it can reach sdk, activity, serverId and
        // callback through its fields.
        RequestManager.request(request, new HolidayStatusCallback(this), false);
    }

    /**
     * A failed hid lookup stops here, and callback hears the error.
     */
    @Override
    public void onFail(SWError error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }
}
