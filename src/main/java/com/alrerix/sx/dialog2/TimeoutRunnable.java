/*
 * Runs on LoginDialog's executor thread two seconds after onCreate. It dismisses the dialog,
 * reports a positive result if a callback exists, then shuts down the executor.
 */
package com.alrerix.sx.dialog2;

class TimeoutRunnable implements Runnable {
	final LoginDialog dialog;

	TimeoutRunnable(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
		if (dialog.callback != null) {
			dialog.callback.onPositive(null);
		}
		dialog.executor.shutdownNow();
	}
}
