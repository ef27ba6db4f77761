/*
 * Chains two inits: success of the first starts the default SDK's init with a
 * DefaultSdkInitCallback. A failure at either stage reaches the caller's callback, so the caller
 * gets one answer for the whole chain.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

/**
 * 抖音SDK初始化成功后，再初始化SW默认SDK
 */
class DouYinInitCallback implements ICallback<Void> {
    final SdkDispatcher2 dispatcher;
    final Activity activity;
    final ICallback<Void> callback;

    DouYinInitCallback(SdkDispatcher2 dispatcher, Activity activity, ICallback<Void> callback) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void aVoid) {
        dispatcher.getDefaultSdk().init(activity, new DefaultSdkInitCallback(dispatcher, callback));
    }

    @Override
    public void onNegative(Bundle bundle) {
        callback.onNegative(bundle);
    }
}
