/*
 * Click handler for an InfoDialog. On click it records in PrefsStore that fetching the Android ID
 * and MAC is enabled, then starts SWOutSdk.realInit with the activity, init entity and callback
 * captured at construction.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.in.widget.dialog.InfoDialog;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWInitEntity;
import com.alrerix.sx.activate.PrefsStore;

class InitDialogListener extends InfoDialog.ActionListener {

    protected final Activity activity;
    protected final SWInitEntity entity;
    protected final SWCallback callback;
    protected final SWOutSdk sdk;

    InitDialogListener(SWOutSdk sdk, Activity activity, SWInitEntity entity, SWCallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        // The flag is stored before realInit, so it is already set when init begins.
        PrefsStore.enableFetchAndroidIdAndMac(activity);
        sdk.realInit(activity, entity, callback);
    }
}
