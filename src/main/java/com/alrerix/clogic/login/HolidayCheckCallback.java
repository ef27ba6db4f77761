/*
 * Reads holidayStatus from the response and sets the session's auto-login flag. The flag is true
 * only for "1", and false for any other value, a missing key, or unparsable JSON. On "1" it also
 * removes the float icon and shows it again 200 ms later through DelayedHolidayRunnable.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.floatview.FloatIconManager;

import org.json.JSONException;
import org.json.JSONObject;

class HolidayCheckCallback implements ICallback<String> {
    final AlreRix sdk;
    final Activity activity;

    HolidayCheckCallback(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    public void onPositive(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // optString gives an empty string for a missing key, which falls to the false branch.
            String holidayStatus = json.optString("holidayStatus");
            if ("1".equals(holidayStatus)) {
                SdkSession.getInstance().setAutoLoginFlag(true);
                FloatIconManager.destroyFloatIcon(this.activity);
                // The handler uses the main looper, so the icon is re-shown on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new DelayedHolidayRunnable(this), 200L);
            } else {
                SdkSession.getInstance().setAutoLoginFlag(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            SdkSession.getInstance().setAutoLoginFlag(false);
        }

    }

    public void onNegative(Bundle bundle) {
    }
}
