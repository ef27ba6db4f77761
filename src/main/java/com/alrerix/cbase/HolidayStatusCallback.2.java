package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取假日状态
 */
class HolidayStatusCallback implements ICallback<String> {
    /**
     * Reads sdk and callback through owner, so results go to whoever started CurrentHidCallback.
     */
    final CurrentHidCallback owner;

    HolidayStatusCallback(CurrentHidCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String responseData) {
        try {
            // Only "1" means a holiday. A missing field defaults to "0", and unreadable JSON also
            // reports false rather than failing.
            String holidayStatus = new JSONObject(responseData).optString("holidayStatus", "0");
            if (owner.callback != null) {
                owner.callback.onSuccess("1".equals(holidayStatus));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (owner.callback != null) {
                owner.callback.onSuccess(false);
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
