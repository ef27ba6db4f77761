package com.alrerix.clogic.login;

import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;

/**
 * The third-party OAID answer; the helper has already stored the OAID, so it is only logged.
 */
class OaidCallback implements ICallback<String> {
    final SdkDispatcher2 dispatcher;

    OaidCallback(SdkDispatcher2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onPositive(String oaid) {
        Log.i("xqx-test", "getOaid: " + oaid);
    }

    @Override
    public void onNegative(Bundle bundle) {
        Log.i("xqx-test", "getOaid failed");
    }
}
