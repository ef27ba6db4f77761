/*
 * Posted by GotoTimerTask so animateEdgeWithRotate runs on the activity's UI thread.
 */
package com.alrerix.sx.floatview;

class GotoTimerRunnable implements Runnable {

    final GotoTimerTask timerTask;

    GotoTimerRunnable(GotoTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.floatIcon.animateEdgeWithRotate();
    }

}
