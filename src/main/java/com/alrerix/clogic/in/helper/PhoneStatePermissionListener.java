/*
 * Dialog action listener that holds the activity and Runnable from PermissionUtil.init and, when
 * clicked, requests READ_PHONE_STATE with a PhoneStatePermissionCallback that reads them back
 * through these public fields.
 */
package com.alrerix.clogic.in.helper;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.in.widget.dialog.InfoDialog;

public final class PhoneStatePermissionListener extends InfoDialog.ActionListener {
    public final Runnable runnable;
    public final Activity activity;

    public PhoneStatePermissionListener(Activity activity, Runnable runnable) {
        super();
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        PermissionUtil.requestPermission(activity, Manifest.permission.READ_PHONE_STATE, new PhoneStatePermissionCallback(this));
    }
}
