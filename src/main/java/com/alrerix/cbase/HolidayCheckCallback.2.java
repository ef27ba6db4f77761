package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取假日状态
 */
class HolidayCheckCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    HolidayCheckCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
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
