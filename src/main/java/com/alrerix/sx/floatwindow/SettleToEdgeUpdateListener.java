/*
 * Applies each animated x from settleToEdge to the float view's window params and pushes them to
 * the WindowManager.
 */
package com.alrerix.sx.floatwindow;

import android.animation.ValueAnimator;

final class SettleToEdgeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DraggableFloatView floatView;

    SettleToEdgeUpdateListener(DraggableFloatView view) {
        this.floatView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Skips the update once cancelAnimations has cleared the flag, so no layout is pushed for
        // a view being taken down.
        if (this.floatView.attachedToWindow) {
            this.floatView.layoutParams.x = ((Integer) animator.getAnimatedValue()).intValue();
            this.floatView.windowManager.updateViewLayout(this.floatView, this.floatView.layoutParams);
        }
    }
}
