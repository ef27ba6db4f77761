/*
 * Deferred task that SWApplication stores in SdkSession to run cpsOnCreate later.
 */
package com.alrerix.clogic.out;

class CpsOnCreateRunnable implements Runnable {
    final SWApplication app;

    CpsOnCreateRunnable(SWApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.cpsOnCreate();
    }
}
