/*
 * Handles the switch-account button. It closes the dialog, reports a negative result if a callback
 * is set, and shuts down the executor so the pending timeout never reports a positive result. It
 * then clears the session user.
 */
package com.alrerix.sx.dialog2;

import android.view.View;

import com.alrerix.sx.activate.SdkSession;

class CancelClickListener implements View.OnClickListener {
	final LoginDialog dialog;

	CancelClickListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.callback != null) {
			dialog.callback.onNegative(null);
		}
		dialog.executor.shutdownNow();
		SdkSession.getInstance().onUserChanged(null);
	}
}
