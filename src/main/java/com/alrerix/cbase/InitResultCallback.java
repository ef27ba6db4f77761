/*
 * Relays the result of SDK initialization to the caller's SWCallback. On success it first
 * initializes the target SDK returned by SWCpsImpLoader with the stored activity and then reports
 * success. On failure it builds an SWError from the bundle's code and errorMessage and also shows
 * that message as a short toast.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alrerix.clogic.in.helper.plugin.cps.SWCpsImpLoader;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class InitResultCallback implements ICallback<Void> {
    final SWOutSdk sdk;

    final Activity activity;

    final SWCallback callback;

    InitResultCallback(SWOutSdk sdk, Activity activity, SWCallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onNegative(Bundle bundle) {
        if (this.callback != null) {
            String str = bundle.getString("errorMessage");
            this.callback.onFail(new SWError(bundle.getInt("code"), str));
            // The toast is skipped for a null or empty message, and the whole failure branch is
            // skipped when no callback was given.
            if (!TextUtils.isEmpty(str))
                Toast.makeText(this.activity, str, 0).show();
        }
    }

    @Override
    public void onPositive(Void result) {
        // Runs before the null check, so the target SDK is initialized even when nobody listens
        // for the result.
        SWCpsImpLoader.getTargetSdk().init(this.activity);
        SWCallback sWCallback = this.callback;
        if (sWCallback != null)
            sWCallback.onSuccess(result);
    }
}
