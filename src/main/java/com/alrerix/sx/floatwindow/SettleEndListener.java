/*
 * End listener for the settle animator set; it only calls the superclass, so finishing a settle
 * starts nothing further, such as another auto-hide timer.
 */
package com.alrerix.sx.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SettleEndListener extends AnimatorListenerAdapter {
    final DraggableFloatView floatView;

    SettleEndListener(DraggableFloatView view) {
        this.floatView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
