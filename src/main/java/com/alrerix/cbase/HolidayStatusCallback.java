package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取假日状态
 * Maps the status reply to a Boolean that is true only when "holidayStatus" is "1". A missing
 * field counts as "0".
 */
public class HolidayStatusCallback implements ICallback<String> {

    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public HolidayStatusCallback(RebateSdk sdk, SWCallback userCallback) {
        this.sdk =  sdk;
        this.userCallback = userCallback;
    }

    /**
     * Takes sdk and callback from owner, so results go to whoever started CurrentHidCallback.
     */
    HolidayStatusCallback(CurrentHidCallback owner) {
        this(owner.sdk, owner.callback);
    }

    @Override
    public void onPositive(String responseData) {
        try {
            // Only "1" means a holiday. A missing field defaults to "0", and unreadable JSON also
            // reports false rather than failing.
            String holidayStatus = new JSONObject(responseData).optString("holidayStatus", "0");
            if (userCallback != null) {
                userCallback.onSuccess("1".equals(holidayStatus));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (userCallback != null) {
                userCallback.onSuccess(false);
            }
        }
    }

    @Override
    public void onNegative(Bundle resultData) {
        if (userCallback != null) {
            userCallback.onFail(sdk.getError(resultData));
        }
    }
}
