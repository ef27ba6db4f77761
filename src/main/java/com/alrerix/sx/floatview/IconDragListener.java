/*
 * Moves the float window sideways on each animation frame: the animated int becomes params.x and
 * the layout is pushed to the WindowManager.
 */
package com.alrerix.sx.floatview;

import android.animation.ValueAnimator;
import android.view.WindowManager;

class IconDragListener implements ValueAnimator.AnimatorUpdateListener {

    final FloatView floatIcon;

    IconDragListener(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Skipped once detached, since updateViewLayout on a removed view throws.
        if (floatIcon.attached) {
            floatIcon.params.x = (Integer) animation.getAnimatedValue();
            WindowManager manager = floatIcon.windowManager;
            manager.updateViewLayout(floatIcon, floatIcon.params);
        }
    }

}
