/*
 * Last link of channel init. It marks the channel SDK as initialised and then runs the
 * dispatcher's shared success path. A failure goes to the original caller's callback.
 */
package com.alrerix.clogic.login;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

public class InitChannelCallback implements ICallback<Void> {

    public final InitCallback initCallback;

    public InitChannelCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void onPositive(Void aVoid) {
        // Once this is true, later SdkDispatcher.login calls go straight to targetSdk instead of
        // waiting on the init listener.
        initCallback.dispatcher.isChannelSdkInitState = true;
        initCallback.dispatcher.callInitSuccess(aVoid, initCallback.ICallback);
    }

    @Override
    public void onNegative(Bundle bundle) {
        initCallback.ICallback.onNegative(bundle);
    }
}
