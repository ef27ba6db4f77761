/*
 * Click handler for the device permission dialog. On click it enables Android ID and MAC fetching
 * in PrefsStore for the activity, then calls SWOutSdk.realInit with the activity, init entity and
 * callback it captured at construction.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.view.View;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWInitEntity;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.privacy.DevicePermissionDialog;

class RealInitClickListener extends DevicePermissionDialog.ClickAdapter {
    final SWOutSdk sdk;

    final Activity activity;

    final SWInitEntity entity;

    final SWCallback callback;

    RealInitClickListener(SWOutSdk sdk, Activity activity, SWInitEntity initEntity, SWCallback swCallback) {
        this.sdk = sdk;
        this.activity = activity;
        this.entity = initEntity;
        this.callback = swCallback;
    }

    @Override
    public void onClick(View view) {
        PrefsStore.enableFetchAndroidIdAndMac(this.activity);
        this.sdk.realInit(this.activity, this.entity, this.callback);
    }
}
