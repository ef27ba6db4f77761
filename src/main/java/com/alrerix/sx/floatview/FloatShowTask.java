/*
 * Does nothing unless the wrapped task's float icon is still shown; otherwise resizes the icon to
 * 45 by 55 dp, requests its bitmap through IconLoadCallback, and fades it to half opacity.
 */
package com.alrerix.sx.floatview;

class FloatShowTask implements Runnable {
    final HideIconTimerTask delegate;

    FloatShowTask(HideIconTimerTask timerTask) {
        this.delegate = timerTask;
    }

    @Override
    public void run() {
        if (!this.delegate.floatIcon.shown)
            return;

        delegate.floatIcon.updateIconSize(
                delegate.floatIcon.dpToPx(45),
                delegate.floatIcon.dpToPx(55)
        );
        com.alrerix.sx.request.RequestManager.downloadIcon(new IconLoadCallback(this));
        delegate.floatIcon.fadeToHalf();
    }
}
