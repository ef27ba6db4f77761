/*
 * Handles the rationale dialog from showRationale. The confirm button requests the permission once
 * more with the same callback, so its answer goes there. Cancelling reports a denial to that
 * callback without another request.
 */
package com.alrerix.sx.activate;

import android.app.Activity;
import android.view.View;

import com.alrerix.sx.dialog2.CustomDialog2;

final class RationaleClickListener extends CustomDialog2.SimpleDialogCallback {
    final Activity activity;
    final String permission;
    final PermissionUtil2.PermissionCallback callback;

    RationaleClickListener(Activity activity, String permission, PermissionUtil2.PermissionCallback callback) {
        this.activity = activity;
        this.permission = permission;
        this.callback = callback;
    }

    @Override
    public void onCancel(View v) {
        this.callback.onPermissionDenied();
    }

    @Override
    public void onClick(View v) {
        PermissionUtil2.requestPermission(this.activity, this.permission, this.callback);
    }
}
