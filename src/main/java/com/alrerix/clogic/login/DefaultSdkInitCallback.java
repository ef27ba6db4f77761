package com.alrerix.clogic.login;

import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;

/**
 * The default SDK's init answer: success passes the video gate, failure goes back to the caller.
 */
class DefaultSdkInitCallback implements ICallback<Void> {
    final SdkDispatcher2 dispatcher;
    final ICallback<Void> callback;

    DefaultSdkInitCallback(SdkDispatcher2 dispatcher, ICallback<Void> callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void aVoid) {
        Log.i("xqx-test", "SdkDispatcher: init  onPositive");
        dispatcher.showVideoThen(aVoid, callback);
    }

    @Override
    public void onNegative(Bundle bundle) {
        Log.i("xqx-test", "SdkDispatcher: init  onNegative");
        callback.onNegative(bundle);
    }
}
