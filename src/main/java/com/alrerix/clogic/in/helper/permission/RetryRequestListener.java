/*
 * Retry button handler: it calls PermissionGuidanceUtil.request again with the activity,
 * permissions and callback stored on the PermissionRequestCallback, which builds a fresh callback
 * for that attempt.
 */
package com.alrerix.clogic.in.helper.permission;

import android.content.DialogInterface;

public class RetryRequestListener implements DialogInterface.OnClickListener {
    public final PermissionRequestCallback outer;

    public RetryRequestListener(PermissionRequestCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionGuidanceUtil.request(outer.activity, outer.permissions, outer.permissionCallback);
    }
}
