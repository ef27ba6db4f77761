/*
 * Negative-button handler of the rationale dialog: choosing it passes the owning
 * PermissionRequestHandler's activity to ProcessUtil.killAppProcesses, with no further permission
 * handling.
 */
package com.alrerix.sx.permission;

import android.content.DialogInterface;

import com.alrerix.sx.activate.ProcessUtil;

class RationaleCancelListener implements DialogInterface.OnClickListener {
    final PermissionRequestHandler holder;

    RationaleCancelListener(PermissionRequestHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ProcessUtil.killAppProcesses(this.holder.activity);
    }
}
