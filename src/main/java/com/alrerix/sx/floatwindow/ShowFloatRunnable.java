/*
 * Carries an activity onto the UI thread for FloatWindowManager.showFloatWindow through
 * postShowFloatWindow's runOnUiThread.
 */
package com.alrerix.sx.floatwindow;

import android.app.Activity;

final class ShowFloatRunnable implements Runnable {
    final Activity activity;

    ShowFloatRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FloatWindowManager.showFloatWindow(this.activity);
    }
}
