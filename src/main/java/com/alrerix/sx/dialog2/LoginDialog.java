/*
 * A non-cancelable dialog that shows the login name and dismisses itself after two seconds with a
 * positive callback, unless the switch button is pressed first. onCreate builds the view, attaches
 * CancelClickListener and schedules TimeoutRunnable on a one-thread executor. Both listeners read
 * the package-private callback and executor fields, and both shut that executor down when they
 * finish.
 */
package com.alrerix.sx.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alrerix.clogic.out.ICallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LoginDialog extends Dialog {


	private String loginName;
	/**
	 * May be null. Both listeners check it before calling.
	 */
	ICallback<Void> callback;

	ScheduledExecutorService executor;

	public LoginDialog(@NonNull Context context, String loginName, ICallback<Void> callback) {
		super(context);
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		this.loginName = loginName;
		this.callback = callback;


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		LoginDialogView loginDialogView = new LoginDialogView(getContext());
		setContentView(loginDialogView);
		loginDialogView.setLoginName(loginName);
		loginDialogView.switchButton.setOnClickListener(new CancelClickListener(this));

		// The executor exists only after onCreate, and both listeners call shutdownNow on it. The
		// timeout runs on the executor's thread, not the main thread.
		executor = Executors.newScheduledThreadPool(1);
		executor.schedule(new TimeoutRunnable(this), 2, TimeUnit.SECONDS);

	}


	@Override
	protected void onStart() {
		super.onStart();

	}


}
