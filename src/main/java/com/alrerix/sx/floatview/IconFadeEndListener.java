/*
 * When its animation ends, fixes the float view's alpha at 0.5, leaving the icon half transparent.
 */
package com.alrerix.sx.floatview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IconFadeEndListener extends AnimatorListenerAdapter {

    final FloatView floatIcon;

    IconFadeEndListener(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        floatIcon.setAlpha(0.5F);
    }

}
