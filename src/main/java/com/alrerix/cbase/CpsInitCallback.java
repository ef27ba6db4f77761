/*
 * Bridges a Void init result to the game's SWCallback. On success it first initialises the CPS
 * target SDK with the stored activity, and only then reports success. On failure it builds an
 * SWError from the "code" and "errorMessage" entries.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.helper.plugin.cps.SWCpsImpLoader;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class CpsInitCallback implements ICallback<Void> {

    protected final Activity activity;
    protected final SWCallback callback;

    CpsInitCallback(SWOutSdk sdk, Activity activity, SWCallback callback) {

        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void data) {

        // 初始化CPS SDK
        SWCpsImpLoader.getTargetSdk().init(activity);
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onNegative(Bundle data) {

        if (callback != null) {
            // Unlike the state-based adapters, this one reads the error code from "code".
            callback.onFail(new SWError(data.getInt("code"),
                    data.getString("errorMessage")));
        }
    }
}
