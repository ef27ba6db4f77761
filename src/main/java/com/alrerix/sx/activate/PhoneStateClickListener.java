/*
 * Button handler for initPermissions' device-permission dialog. A click requests READ_PHONE_STATE
 * and passes the answer to a PhoneStateCallback, which reads activity and grantedAction from this
 * object.
 */
package com.alrerix.sx.activate;

import android.app.Activity;
import android.view.View;

import com.alrerix.sx.privacy.DevicePermissionDialog;

final class PhoneStateClickListener extends DevicePermissionDialog.ClickAdapter {
    final Activity activity;
    final Runnable grantedAction;

    PhoneStateClickListener(Activity activity, Runnable grantedAction) {
        this.activity = activity;
        this.grantedAction = grantedAction;
    }

    @Override
    public void onClick(View v) {
        PermissionUtil2.requestPermission(this.activity, "android.permission.READ_PHONE_STATE", new PhoneStateCallback(this));
    }
}
