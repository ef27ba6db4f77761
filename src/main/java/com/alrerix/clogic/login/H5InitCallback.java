/*
 * Receives the SW SDK's H5 init result and decides the next step. On success on a channel platform
 * it starts the dispatcher's current SDK's init with H5InitChannelCallback; otherwise it passes
 * the bundle and the caller's callback to notifyBundleSuccess. A failure goes straight to the
 * caller's callback.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

public class H5InitCallback implements ICallback<Bundle> {

    public final SdkDispatcher2 dispatcher;
    public final Activity activity;
    public final ICallback ICallback;

    public H5InitCallback(SdkDispatcher2 dispatcher, Activity activity, ICallback ICallback) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.ICallback = ICallback;
    }

    @Override
    public void onPositive(Bundle bundle) {
        if (dispatcher.isChannelSdk) {
            // The SW SDK's bundle is handed along, so the channel step later delivers this bundle
            // and not anything of its own.
            dispatcher.currentSdk.init(activity, new H5InitChannelCallback(this, bundle));
        }else{
            dispatcher.notifyBundleSuccess(bundle, ICallback);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        ICallback.onNegative(bundle);
    }
}
