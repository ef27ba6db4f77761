/*
 * Timer callback that hands FloatShowTask to the activity's UI thread, where views may be changed.
 */
package com.alrerix.sx.floatview;

import java.util.TimerTask;

class HideIconTimerTask extends TimerTask {

    final FloatView floatIcon;

    HideIconTimerTask(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void run() {
        floatIcon.activity.runOnUiThread(new FloatShowTask(this));
    }

}
