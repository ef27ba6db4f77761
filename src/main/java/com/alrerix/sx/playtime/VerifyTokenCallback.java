/*
 * Handles the online verify reply. It stores the verify value as the session page URL, then starts
 * the play-time check for the same activity, so in the verifyToken flow the page URL is set before
 * checkPlayable runs.
 */
package com.alrerix.sx.playtime;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.onlineverify.OnlineVerifyResponse;
import com.alrerix.sx.request.RequestManager;

final class VerifyTokenCallback implements ICallback<String> {

    final Activity activity;

    VerifyTokenCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(String data) {
        OnlineVerifyResponse response = RequestManager.gson.fromJson(data, OnlineVerifyResponse.class);
        if (response != null) {
            String verify = response.getVerify();
            SdkSession.getInstance().setPageUrl(verify);
            PlayTimeMonitor.checkPlayable(activity);
        }
    }

    /**
     * A failed verification does nothing, so checkPlayable and polling do not start from this
     * path.
     */
    @Override
    public void onNegative(Bundle bundle) {
    }
}
