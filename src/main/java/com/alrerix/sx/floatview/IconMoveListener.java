/*
 * Drives a horizontal window animation by copying each animated value into params.x and calling
 * updateViewLayout.
 */
package com.alrerix.sx.floatview;

import android.animation.ValueAnimator;
import android.view.WindowManager;

class IconMoveListener implements ValueAnimator.AnimatorUpdateListener {

    final FloatView floatIcon;

    IconMoveListener(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // No update happens after the view is detached, because updateViewLayout on a removed view
        // throws.
        if (floatIcon.attached) {
            floatIcon.params.x = (Integer) animation.getAnimatedValue();
            WindowManager manager = floatIcon.windowManager;
            manager.updateViewLayout(floatIcon, floatIcon.params);
        }
    }

}
