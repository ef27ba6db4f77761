/*
 * Shows the float icon again on the holiday callback's activity; HolidayCheckCallback posts this
 * 200 ms after destroying the icon.
 */
package com.alrerix.clogic.login;

import com.alrerix.sx.floatview.FloatIconManager;

class DelayedHolidayRunnable implements Runnable {
    final HolidayCheckCallback task;

    DelayedHolidayRunnable(HolidayCheckCallback task) {
        this.task = task;
    }

    public void run() {
        FloatIconManager.showFloatIcon(this.task.activity);
    }
}
