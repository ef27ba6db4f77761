package com.alrerix.clogic.in.helper.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alrerix.clogic.in.helper.SWAppUtil;
import com.alrerix.sdk.callback.SWPermsCallback;

import java.util.List;

/**
 * Turns the XXPermissions result into the SDK callback. A full grant calls onPermissions, and a
 * permanent denial opens the settings guidance dialog. Any other denial shows a non-cancelable
 * prompt: its retry button re-runs the same request through RetryRequestListener, and its cancel
 * button exits the game process. The fields are public so that listener can read them.
 */
public final class PermissionRequestCallback implements OnPermissionCallback {
    public final Activity activity;
    public final SWPermsCallback permissionCallback;
    public final String[] permissions;

    public PermissionRequestCallback(SWPermsCallback permissionCallback, Activity activity, String[] permission) {
        this.permissionCallback = permissionCallback;
        this.activity = activity;
        this.permissions = permission;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // When never is set, only the denied list from this result is passed to the settings
        // dialog.
        if (never) {
            PermissionGuidanceUtil.GuidanceDialogFragment.showGotoSetting(activity, permissions, this.permissionCallback);
        } else {
            new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                    .setCancelable(false)
                    .setTitle("权限申请")
                    .setMessage("游戏运行需要一些必要的权限，请给予授权")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SWAppUtil.exitGameProcess(activity);
                        }
                    })
                    .setPositiveButton("申请", new RetryRequestListener(this))
                    .create().show();
        }
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant calls nothing here.
        if (all) {
            this.permissionCallback.onPermissions();
        }
    }
}
