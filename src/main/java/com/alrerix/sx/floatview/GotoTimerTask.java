/*
 * Fires on a java.util.Timer thread and moves to the UI thread before touching the float view.
 */
package com.alrerix.sx.floatview;

import java.util.TimerTask;

class GotoTimerTask extends TimerTask {

    final FloatView floatIcon;

    GotoTimerTask(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void run() {
        floatIcon.activity.runOnUiThread(new GotoTimerRunnable(this));
    }

}
