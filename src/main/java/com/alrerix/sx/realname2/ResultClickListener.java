package com.alrerix.sx.realname2;

import android.view.View;

/**
 * Handles clicks on the close button of the dialog.
 */
class ResultClickListener implements View.OnClickListener {

	final RealNameDialog2 dialog;

	/**
	 * @param d
	 *            Owning dialog
	 */
	ResultClickListener(final RealNameDialog2 d) {
		dialog = d;
	}

	@Override
	public void onClick(final View v) {
		// The hasConfirm flag chooses which callback runs. The dialog is dismissed in both cases,
		// and always after the callback.
		if (dialog.hasConfirm) {
			dialog.listener.onConfirm(v);
		} else {
			dialog.listener.onCancel();
		}
		dialog.dismiss();
	}

}
