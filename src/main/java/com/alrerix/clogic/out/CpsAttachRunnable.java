package com.alrerix.clogic.out;

import android.content.Context;

/**
 * Keeps the base context from attachBaseContext so the CPS SDK still receives it when run later.
 */
class CpsAttachRunnable implements Runnable {
    final SWApplication app;
    final Context context;

    CpsAttachRunnable(SWApplication app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public void run() {
        app.cpsAttachBaseContext(context);
    }
}
