/*
 * Hooks the end of a slide animation, so the float view's timer restarts only after the move has
 * finished.
 */
package com.alrerix.sx.floatview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IconSlideEndListener extends AnimatorListenerAdapter {

    final FloatView floatIcon;

    IconSlideEndListener(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    /**
     * 恢复闲置计时器
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        floatIcon.restartIdleTimer();
    }

}
