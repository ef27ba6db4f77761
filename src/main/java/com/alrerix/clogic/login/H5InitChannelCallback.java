/*
 * Finishes the channel step of H5 init. It sets the dispatcher's channelReady flag, then delivers
 * the bundle kept from the first step. A failure is forwarded to the original caller's callback.
 */
package com.alrerix.clogic.login;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

public class H5InitChannelCallback implements ICallback<Void> {

    public final H5InitCallback h5InitCallback;
    public final Bundle bundle;

    public H5InitChannelCallback(H5InitCallback h5InitCallback, Bundle bundle) {
        this.h5InitCallback = h5InitCallback;
        this.bundle = bundle;
    }

    @Override
    public void onPositive(Void aVoid) {
        // The flag is set before success is reported, so code reacting to the success already sees
        // the channel as ready.
        h5InitCallback.dispatcher.channelReady = true;
        h5InitCallback.dispatcher.notifyBundleSuccess(bundle, h5InitCallback.ICallback);
    }

    @Override
    public void onNegative(Bundle bundle) {
        h5InitCallback.ICallback.onNegative(bundle);
    }
}
