/*
 * Defers login on non-channel builds; SdkDispatcher2.login stores it when the session has no order
 * info, and when run it logs in on the default SDK through UserLoginCallback.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.out.ICallback;

class LoginClickListener implements View.OnClickListener {
    final SdkDispatcher2 dispatcher;
    final Activity activity;
    final ICallback callback;

    LoginClickListener(SdkDispatcher2 dispatcher, Activity activity, ICallback callback) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dispatcher.getDefaultSdk().login(activity, dispatcher.new UserLoginCallback(callback));
    }
}
