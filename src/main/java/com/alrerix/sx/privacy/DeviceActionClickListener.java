/*
 * Handles the decline button of the device permission dialog. It forwards the click to the
 * dialog's adapter as onActionClick, then closes the dialog.
 */
package com.alrerix.sx.privacy;

import android.view.View;

class DeviceActionClickListener implements View.OnClickListener {

    /**
     * dialog
     */
    final DevicePermissionDialog dialog;

    /**
     * 构造DeviceActionClickListener类用于设备权限弹窗中拒绝权限的点击逻辑类。
     * @param dialog
     */
    DeviceActionClickListener(DevicePermissionDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // With no adapter set, the click does nothing and the dialog stays open.
        if (dialog.listener != null) {
            dialog.listener.onActionClick(v);
            dialog.dismiss();
        }
    }
}
