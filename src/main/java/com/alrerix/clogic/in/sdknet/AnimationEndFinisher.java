/*
 * Finishes the given SdkNetActivity when the animation it listens to ends, so the activity closes
 * only after that animation has played out.
 */
package com.alrerix.clogic.in.sdknet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// 动画结束，关闭 activity
class AnimationEndFinisher extends AnimatorListenerAdapter {

    final SdkNetActivity activity;

    AnimationEndFinisher(SdkNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
    }
}
