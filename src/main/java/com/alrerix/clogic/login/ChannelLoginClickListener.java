/*
 * Defers login on channel builds; SdkDispatcher2.login registers it while channelReady is false,
 * and when a notify method runs it, currentSdk logs in with UserLoginCallback wrapping the stored
 * callback.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.out.ICallback;

class ChannelLoginClickListener implements View.OnClickListener {
    final SdkDispatcher2 dispatcher;
    final Activity activity;
    final ICallback callback;

    ChannelLoginClickListener(SdkDispatcher2 dispatcher, Activity activity, ICallback callback) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dispatcher.currentSdk.login(activity, dispatcher.new UserLoginCallback(callback));
    }
}
