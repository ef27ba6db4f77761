/*
 * UI-thread step of the auto-hide chain: calls settleToEdge on the float view owned by the
 * AutoHideTask.
 */
package com.alrerix.sx.floatwindow;

class AutoSettleRunnable implements Runnable {
    final AutoHideTask owner;

    AutoSettleRunnable(AutoHideTask autoHideTask) {
        this.owner = autoHideTask;
    }

    @Override
    public void run() {
        this.owner.floatView.settleToEdge();
    }
}
