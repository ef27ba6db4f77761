/*
 * Starts the 3-second auto-hide timer when the snap animation ends; it also fires when the snap is
 * cancelled, since Android calls onAnimationEnd after onAnimationCancel.
 */
package com.alrerix.sx.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SnapToEdgeEndListener extends AnimatorListenerAdapter {
    final DraggableFloatView floatView;

    SnapToEdgeEndListener(DraggableFloatView view) {
        this.floatView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.floatView.scheduleAutoHide();
    }
}
