/*
 * Stand-in for the TopOn/AnyThink SDK's rewarded video listener
 * (com.anythink.rewardvideo.api.ATRewardVideoListener), which the plugins implement through a
 * proxy that dispatches by method name. Only the callbacks the stand-in ad makes are declared.
 */
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onReward();

    void onRewardedVideoAdClosed();
}
