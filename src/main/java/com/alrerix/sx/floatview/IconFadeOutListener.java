/*
 * Sets the float view to half transparency, alpha 0.5, once the animation it listens to has
 * finished.
 */
package com.alrerix.sx.floatview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IconFadeOutListener extends AnimatorListenerAdapter {

    final FloatView floatIcon;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        floatIcon.setAlpha(0.5F);
    }

    IconFadeOutListener(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

}
