/*
 * Runnable that shows the SDK's ExitDialog on the held activity; GameDialogClickListener handles
 * its click by stopping the provider holder and killing the app's processes.
 */
package com.veltera.template;

import android.app.Activity;

import com.alrerix.sx.dialog2.ExitDialog;

class ShowDialogRunnable implements Runnable {

    final VelteRaSdk sdk;
    final Activity activity;

    ShowDialogRunnable(VelteRaSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void run() {
        new ExitDialog(activity, new GameDialogClickListener(this)).show();
    }
}
