/*
 * Runs from the view's queue and removes the icon but keeps the saved params, so its position
 * survives.
 */
package com.alrerix.sx.floatview;

import android.content.Context;

final class HideFloatIconRunnable implements Runnable {

    final Context context;

    HideFloatIconRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        FloatIconManager.removeFloatIcon(context, false);
    }

}
