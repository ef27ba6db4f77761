package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sx.rebate2.RebateStatusV6Request;
import com.alrerix.sx.request.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取假日状态
 * Second step of rebateOpenState when no cUid was given. It receives the looked-up hid, caches it
 * on the SDK, then requests the open state and parses the reply itself. extra carries the caller's
 * original hid. Built with only sdk and callback, it is just the reply parser.
 */
public class HolidayCheckCallback implements SWCallback<String>, ICallback<String> {

    final RebateSdk sdk;
    final Activity activity;
    final SWCallback callback;
    final String  extra;

    public HolidayCheckCallback( RebateSdk sdk, Activity activity, String extra, SWCallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.extra = extra;
        this.callback = callback;
    }

    HolidayCheckCallback(RebateSdk sdk, SWCallback callback) {
        this(sdk, null, null, callback);
    }

    @Override
    public void onSuccess(String hid) {
        // The hid is cached before the request, so later calls with an empty hid can reuse it
        // whatever the status result is.
        sdk.currentHid = hid;
        RequestManager.request(new RebateStatusV6Request(activity, sdk.currentHid,extra), this, false);
    }

    @Override
    public void onFail(SWError swError) {
        if (callback != null) {
            callback.onFail(swError);
        }
    }

    @Override
    public void onPositive(String responseData) {
        try {
            // "1" is the only value read as true. An absent field defaults to "0", and malformed
            // JSON is still reported as onSuccess(false).
            String holidayStatus = new JSONObject(responseData).optString("holidayStatus", "0");
            if (callback != null) {
                callback.onSuccess("1".equals(holidayStatus));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onSuccess(false);
            }
        }
    }

    /**
     * Only a failed request reaches onFail, with the error built from the returned bundle.
     */
    @Override
    public void onNegative(Bundle resultData) {
        if (callback != null) {
            callback.onFail(sdk.getError(resultData));
        }
    }
}
