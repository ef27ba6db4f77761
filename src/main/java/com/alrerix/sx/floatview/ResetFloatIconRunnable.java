/*
 * Runs from the view's queue for destroyFloatIcon and removes the icon while clearing its saved
 * params.
 */
package com.alrerix.sx.floatview;

import android.content.Context;

final class ResetFloatIconRunnable implements Runnable {

    final Context context;

    ResetFloatIconRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        FloatIconManager.removeFloatIcon(context, true);
    }

}
