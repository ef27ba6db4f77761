/*
 * Show listener that, once its AlertDialog is on screen, takes over the positive button so that
 * pressing it opens the settings screen through PermissionButtonListener.
 */
package com.alrerix.sx.permission;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

class DialogShowListener implements DialogInterface.OnShowListener {
	final PermissionHelper.PermissionFragment holder;
	final AlertDialog dialog;

	DialogShowListener(PermissionHelper.PermissionFragment holder, AlertDialog dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// -1 is DialogInterface.BUTTON_POSITIVE; the button exists only after the dialog is shown,
		// and a listener set on the Button itself keeps the dialog from dismissing on click.
		Button okButton = this.dialog.getButton(-1);
		okButton.setOnClickListener(new PermissionButtonListener(this));
	}
}
