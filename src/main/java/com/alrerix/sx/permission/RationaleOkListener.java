/*
 * Positive-button handler of the rationale dialog: it calls PermissionHelper.request again with
 * the activity, full permission array and SDK callback kept in the owning
 * PermissionRequestHandler, starting the request over.
 */
package com.alrerix.sx.permission;

import android.content.DialogInterface;

class RationaleOkListener implements DialogInterface.OnClickListener {
    final PermissionRequestHandler holder;

    RationaleOkListener(PermissionRequestHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PermissionHelper.request(this.holder.activity, this.holder.permissions, this.holder.callback);
    }
}
