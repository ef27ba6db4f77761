/*
 * Click handler for the settings dialog's positive button: it opens the settings screen for the
 * fragment's activity, passing PermissionFragment.SETTINGS_REQUEST_CODE as the request code.
 */
package com.alrerix.sx.permission;

import android.view.View;

class PermissionButtonListener implements View.OnClickListener {
    final DialogShowListener holder;

    PermissionButtonListener(DialogShowListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // holder.holder walks from the show listener to its PermissionFragment.
        PermissionNavigator.navigateToSettings(this.holder.holder.getActivity(), PermissionHelper.PermissionFragment.SETTINGS_REQUEST_CODE);
    }
}
