/*
 * Per-frame listener that writes the animated integer into the window's x position and reapplies
 * the layout through the float view's WindowManager.
 */
package com.alrerix.sx.floatview;

import android.animation.ValueAnimator;
import android.view.WindowManager;

class IconMoveAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final FloatView floatIcon;

    IconMoveAnimListener(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The attached check avoids updating a window that has already been removed, which would
        // throw.
        if (floatIcon.attached) {
            floatIcon.params.x = (Integer) animation.getAnimatedValue();
            WindowManager manager = floatIcon.windowManager;
            manager.updateViewLayout(floatIcon, floatIcon.params);
        }
    }

}
