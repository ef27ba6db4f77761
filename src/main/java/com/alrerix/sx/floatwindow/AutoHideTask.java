/*
 * Timer task scheduled by scheduleAutoHide; it runs on the Timer's background thread, so it posts
 * AutoSettleRunnable to the activity's UI thread.
 */
package com.alrerix.sx.floatwindow;

import java.util.TimerTask;

class AutoHideTask extends TimerTask {
    final DraggableFloatView floatView;

    AutoHideTask(DraggableFloatView view) {
        this.floatView = view;
    }

    @Override
    public void run() {
        this.floatView.activity.runOnUiThread(new AutoSettleRunnable(this));
    }
}
