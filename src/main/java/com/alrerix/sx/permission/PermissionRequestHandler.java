/*
 * Bridges a permission result to an SWPermsCallback for one activity and permission set. A denial
 * with doNotAskAgain set hands the missing permissions to PermissionFragment.requestPermissions;
 * any other denial shows a rationale dialog whose buttons either restart the full request or call
 * ProcessUtil.killAppProcesses. A result with at least one grant notifies the SDK callback.
 */
package com.alrerix.sx.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.alrerix.sdk.callback.SWPermsCallback;

import java.util.List;

final class PermissionRequestHandler implements PermissionCallback {
    final SWPermsCallback callback;
    final Activity activity;
    final String[] permissions;

    PermissionRequestHandler(SWPermsCallback callback, Activity activity, String[] permissions) {
        this.callback = callback;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onDenied(List<String> notGivenPermissions, boolean doNotAskAgain) {
        if(doNotAskAgain) {
            // Only the still-missing permissions are passed on, not the full array kept in this
            // handler.
            PermissionHelper.PermissionFragment.requestPermissions(this.activity, notGivenPermissions, this.callback);
        } else {
            (new AlertDialog.Builder(this.activity, 3)).setCancelable(false).setTitle("权限申请").setMessage("游戏运行需要一些必要的权限，请给予授权").setNegativeButton("取消", new RationaleCancelListener(this)).setPositiveButton("申请", new RationaleOkListener(this)).create().show();
        }

    }

    @Override
    public void onGranted(List<String> allPermissionsGranted, boolean atLeastOneGranted) {
        // With nothing granted the SDK callback is not invoked at all.
        if(atLeastOneGranted) {
            this.callback.onPermissions();
        }

    }
}
