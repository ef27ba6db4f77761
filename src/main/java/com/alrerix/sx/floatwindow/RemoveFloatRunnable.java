/*
 * Posted by postRemoveFloatView; removes the float view and discards its layout params, so the
 * next show starts at the default position.
 */
package com.alrerix.sx.floatwindow;

import android.content.Context;

final class RemoveFloatRunnable implements Runnable {
    final Context context;

    RemoveFloatRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        FloatWindowManager.removeFloatView(this.context, true);
    }
}
