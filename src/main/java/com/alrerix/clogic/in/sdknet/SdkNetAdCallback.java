/*
 * Passes each ad lifecycle event to SdkNetActivity.sendAdCallback as an event name, a flag string
 * and the callback's first argument. Loaded, play-end and reward send "1" as the flag, while
 * clicked, closed, failed and play-start send "0".
 */
package com.alrerix.clogic.in.sdknet;

import com.alrerix.clogic.out.AdCallbackAdapter;

/**
 * SdkNetActivity 的广告回调
 */
class SdkNetAdCallback extends AdCallbackAdapter {

    final SdkNetActivity activity;

    SdkNetAdCallback(SdkNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(String s) {
        activity.sendAdCallback("onAdClicked", "0", s);
    }

    @Override
    public void onAdClosed(String s) {
        activity.sendAdCallback("onAdClosed", "0", s);
    }

    @Override
    public void onAdFailed(String s, String s1) {
        // Only the first string goes on; s1 is not passed to the activity.
        activity.sendAdCallback("onAdFailed", "0", s);
    }

    @Override
    public void onAdLoaded(String s) {
        activity.sendAdCallback("onAdLoaded", "1", s);
    }

    @Override
    public void onAdPlayEnd(String s) {
        activity.sendAdCallback("onAdPlayEnd", "1", s);
    }

    @Override
    public void onAdPlayStart(String s) {
        activity.sendAdCallback("onAdPlayStart", "0", s);
    }

    @Override
    public void onAdReward(String s) {
        activity.sendAdCallback("onAdReward", "1", s);
    }
}
