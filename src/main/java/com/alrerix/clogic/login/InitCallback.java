/*
 * Second link of SdkDispatcher.init. The SW SDK reports to it. On success on a channel platform it
 * starts targetSdk's init with InitChannelCallback; otherwise it calls callInitSuccess directly. A
 * failure reaches the caller unchanged, and the channel SDK is then never initialised.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;

public class InitCallback implements ICallback<Void> {

    public final SdkDispatcher dispatcher;
    public final Activity activity;
    public final ICallback ICallback;

    public InitCallback(SdkDispatcher dispatcher, Activity activity, ICallback ICallback) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.ICallback = ICallback;
    }

    @Override
    public void onPositive(Void aVoid) {
        Log.i("xqx-test", "SdkDispatcher: init  onPositive");
        if (dispatcher.isChannelSdk) {
            // Only this object is passed on; InitChannelCallback reaches the dispatcher and the
            // caller's callback through it.
            dispatcher.targetSdk.init(activity, new InitChannelCallback(this));
        }else {
            dispatcher.callInitSuccess(aVoid, ICallback);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        Log.i("xqx-test", "SdkDispatcher: init  onNegative");
        ICallback.onNegative(bundle);
    }
}
