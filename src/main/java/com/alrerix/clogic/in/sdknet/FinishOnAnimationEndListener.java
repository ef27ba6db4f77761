/*
 * Finishes the SdkNetActivity it was built with once the observed animation ends, so the
 * closeWithFade fade completes before the screen closes.
 */
package com.alrerix.clogic.in.sdknet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FinishOnAnimationEndListener extends AnimatorListenerAdapter {
    private final SdkNetActivity activity;

    public FinishOnAnimationEndListener(SdkNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
    }
}
