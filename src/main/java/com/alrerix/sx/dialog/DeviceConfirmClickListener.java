/*
 * Handles the confirm button of a DevicePermissionDialog by passing the click to the dialog's
 * callback and then closing the dialog.
 */
package com.alrerix.sx.dialog;

import android.view.View;

class DeviceConfirmClickListener implements View.OnClickListener {
    final DevicePermissionDialog dialog;
    DeviceConfirmClickListener(DevicePermissionDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // With a null callback the click is ignored and the dialog stays open.
        if (dialog.listener != null) {
            dialog.listener.onClick(v);
            dialog.dismiss();
        }
    }
}
