/*
 * Runnable that logs a marker line and then registers the application it was built with with
 * OaidHelper.
 */
package com.veltera.template;

import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.mdid.OaidHelper;

class PluginInitRunnable implements Runnable {

    final VelteRaApplication application;

    PluginInitRunnable(VelteRaApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        Log.i("xqx-test", "VelteRaApplication run: ");
        OaidHelper.registerApplication(application);
    }
}
