/*
 * Lets showFloatIconIfAllowed build and attach the icon on the activity's UI thread.
 */
package com.alrerix.sx.floatview;

import android.app.Activity;

final class ShowFloatIconRunnable implements Runnable {

    final Activity activity;

    ShowFloatIconRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FloatIconManager.showFloatIcon(activity);
    }

}
