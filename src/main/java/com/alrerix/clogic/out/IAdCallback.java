package com.alrerix.clogic.out;

/**
 * Hears a rewarded ad's events, each with its placement id.
 */
public interface IAdCallback {
    void onAdLoaded(String placementId);

    void onAdPlayStart(String placementId);

    void onAdPlayEnd(String placementId);

    void onAdReward(String placementId);

    void onAdClicked(String placementId);

    void onAdClosed(String placementId);

    void onAdFailed(String placementId, String error);
}
