/*
 * Replays owner.loadAd with the captured activity and both ids. loadAdOnMainThread hands it to
 * runOnUiThread when called off the main thread, so loading starts on the UI thread.
 */
package com.alrerix.sx.topon;

import android.app.Activity;

class LoadAdTask implements Runnable {
    final TopOnRewardAd owner;
    final Activity activity;
    final String tempPlacementId;
    final String placementId;

    LoadAdTask(TopOnRewardAd owner, Activity activity, String tempPlacementId, String placementId) {
        this.owner = owner;
        this.activity = activity;
        this.tempPlacementId = tempPlacementId;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        this.owner.loadAd(this.activity, this.tempPlacementId, this.placementId);
    }
}
