/*
 * Deferred callback, queued when no ad SDK is named and SW_CP_ID is 10053, that only registers the
 * application with OaidHelper.
 */
package com.alrerix.clogic.out;

import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.mdid.OaidHelper;

class RegisterRunnable implements Runnable {
    final SWApplication app;

    RegisterRunnable(SWApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        Log.i("xqx-test", "10053: register");
        OaidHelper.registerApplication(app);
    }
}
