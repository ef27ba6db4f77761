package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.v6.RebateStatusRequest;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of rebateOpenState when no cUid was given. It receives the looked-up hid, caches it
 * on the SDK, then requests the open state. extra carries the caller's original hid.
 */
public class HolidayCheckCallback implements SWCallback<String> {

    public final RebateSdk sdk;
    public final Activity activity;
    public final SWCallback userCallback;
    public final String  extra;

    public HolidayCheckCallback( RebateSdk sdk, Activity activity, String extra, SWCallback userCallback) {
        this.sdk = sdk;
        this.activity = activity;
        this.extra = extra;
        this.userCallback = userCallback;
    }

    @Override
    public void onSuccess(String hid) {
        // The hid is cached before the request, so later calls with an empty hid can reuse it
        // whatever the status result is.
        sdk.currentHid = hid;
        NetworkExecutor.execute(new RebateStatusRequest(activity, sdk.currentHid,extra), new ICallback<String>() {
            @Override
            public void onPositive(String rebateInit) {
                try {
                    JSONObject result = new JSONObject(rebateInit);
                    // Only "1" means open. A missing field defaults to "0" and reads as closed.
                    String state = result.optString("holidayStatus","0");
                    if(userCallback !=null){
                        userCallback.onSuccess("1".equals(state));
                    }
                } catch (JSONException e) {
                    // An unparsable status is reported as closed through onSuccess, not as an
                    // error.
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
        }, false);
    }

    @Override
    public void onFail(SWError swError) {

    }
}
