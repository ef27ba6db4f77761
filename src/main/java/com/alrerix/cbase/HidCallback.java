/*
 * Extracts the "hid" field from a JSON reply for RebateSdk.getHid and passes the string to the
 * caller; a reply that is not a JSON object, and any negative reply, becomes an SWError through
 * sdk.getError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取Hid
 */
class HidCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    HidCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String responseData) {
        try {
            // A missing "hid" key yields an empty string rather than a failure.
            String hid = new JSONObject(responseData).optString("hid", "");
            if (callback != null) {
                callback.onSuccess(hid);
            }
        } catch (JSONException e) {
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
