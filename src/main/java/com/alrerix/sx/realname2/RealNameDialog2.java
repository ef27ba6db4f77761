package com.alrerix.sx.realname2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alrerix.sx.realname.RealNameSubmitRequest;
import com.alrerix.sx.request.RequestManager;

/**
 * Modal real-name form. Only the close button or a successful verification ever dismisses it.
 */
public class RealNameDialog2 extends Dialog {

	final Activity activity;

	RealNameFormView contentView;

	boolean hasConfirm;

	ResultListener listener;

	/**
	 * Interface to provide callback function on click.
	 */
	private interface ResultCallback {

		/**
		 * Called when the close button is clicked and confirmation is enabled.
		 * 
		 * @param v
		 *            View that was clicked
		 */
		void onConfirm(View v);

		/**
		 * Called when the close button is clicked without confirmation, or after a successful verification.
		 */
		void onCancel();

	}

	/**
	 * Abstraction implementation of ResultCallback.
	 */
	public abstract static class ResultListener implements ResultCallback {

		@Override
		public void onConfirm(final View v) { }

		@Override
		public void onCancel() { }

	}

	/**
	 * Real name verification dialog.
	 * 
	 * @param a
	 *            Activity
	 * @param needs
	 *            True if a close click is reported through onConfirm instead of onCancel
	 * @param l
	 *            Callback listener
	 */
	public RealNameDialog2(final Activity a, final boolean needs, final ResultListener l) {
		// Uses the Material dialog theme without an action bar on API 21 and later, and the older
		// dialog theme below that.
		super(a, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
		activity = a;
		hasConfirm = needs;
		listener = l;
		// Back presses and outside taps are both ignored, so the user must go through the form's
		// own buttons.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Removes the theme's window background so only the form's own background shows.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		super.onCreate(savedInstanceState);
		// contentView stays null until the dialog is created. The click listeners read it, so they
		// are bound only after setContentView.
		contentView = new RealNameFormView(activity);
		setContentView(contentView);

		getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);

		bindListeners();
	}

	private void bindListeners() {
		contentView.closeButton.setOnClickListener(new ResultClickListener(this));
		contentView.submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	final void submitVerify(final String name, final String idCard) {
		// Each submit sends a new request, and VerifyCallback handles its result.
		RequestManager.request(new RealNameSubmitRequest(activity, name, idCard), new VerifyCallback(this));
	}

}
