package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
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

    @Override
    public void onPositive(String rebateInit) {
        try {
            JSONObject result = new JSONObject(rebateInit);
            String state = result.optString("holidayStatus","0");
            if(userCallback !=null){
                userCallback.onSuccess("1".equals(state));
            }
        } catch (JSONException e) {
            // Bad JSON yields false instead of onFail, so callers simply see a closed state.
            e.printStackTrace();
            if (userCallback != null)
                userCallback.onSuccess(false);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        if (userCallback != null)
            userCallback.onFail(sdk.getError(bundle));
    }
}
