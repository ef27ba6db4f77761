/*
 * Parses the response as AgeInfo. When ageType is non-empty, it stores that value as the session's
 * channel name and shows the float window for any ageType except "0". A null parse, an empty
 * ageType and any failure change nothing.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.floatwindow.FloatWindowManager;
import com.alrerix.sx.gameextends.AgeInfo;
import com.alrerix.sx.request.RequestManager;

class VersionCheckCallback implements ICallback<String> {
    final AlreRix sdk;
    final Activity activity;

    VersionCheckCallback(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    public void onPositive(String result) {
        AgeInfo info = RequestManager.gson.fromJson(result, AgeInfo.class);
        if (info != null) {
            String ageType = info.getAgeType();
            if (!TextUtils.isEmpty(ageType)) {
                SdkSession.getInstance().setChannelName(ageType);
                // For example, "0" is stored but shows no window, while "1" shows it.
                if (!"0".equals(ageType)) {
                    FloatWindowManager.showFloatWindow(this.activity);
                }
            }
        }
    }

    public void onNegative(Bundle bundle) {
    }
}
