/*
 * Posted by postHideFloatView; removes the float view but keeps its layout params, so the next
 * show reuses the last position.
 */
package com.alrerix.sx.floatwindow;

import android.content.Context;

final class HideFloatRunnable implements Runnable {
    final Context context;

    HideFloatRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        FloatWindowManager.removeFloatView(this.context, false);
    }
}
