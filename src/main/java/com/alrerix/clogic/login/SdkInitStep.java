package com.alrerix.clogic.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;

/**
 * Channel build: the channel SDK's init answer. Success marks the channel ready, so a login made
 * from the success callback goes straight to the channel SDK, then passes the video gate.
 */
class SdkInitStep implements ICallback<Void> {
    final SdkDispatcher2 dispatcher;
    final Activity activity;
    final ICallback<Void> callback;

    SdkInitStep(SdkDispatcher2 dispatcher, Activity activity, ICallback<Void> callback) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void aVoid) {
        Log.i("xqx-test", "SdkDispatcher: channel init  onPositive");
        dispatcher.channelReady = true;
        dispatcher.showVideoThen(aVoid, callback);
    }

    @Override
    public void onNegative(Bundle bundle) {
        Log.i("xqx-test", "SdkDispatcher: channel init  onNegative");
        callback.onNegative(bundle);
    }
}
