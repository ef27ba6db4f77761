/*
 * Handles the confirm button of the device permission dialog. It forwards the click to the
 * dialog's adapter as onClick, then closes the dialog.
 */
package com.alrerix.sx.privacy;

import android.view.View;

class DeviceAgreeClickListener implements View.OnClickListener {

    /**
     * dialog
     */
    final DevicePermissionDialog dialog;

    /**
     * 构造DeviceAgreeClickListener类用于设备权限弹窗中同意权限的点击逻辑类。
     * @param dialog
     */
    DeviceAgreeClickListener(DevicePermissionDialog dialog) {
        this.dialog = dialog;

    }


    @Override
    public void onClick(View v) {
        // With no adapter set, the click does nothing and the dialog stays open.
        if (dialog.listener != null) {
            dialog.listener.onClick(v);
            dialog.dismiss();
        }
    }
}
