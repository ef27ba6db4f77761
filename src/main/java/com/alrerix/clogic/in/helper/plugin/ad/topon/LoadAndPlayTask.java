/*
 * Runnable that captures the activity, placement id and slot code so that SWTopOnAdImp.loadAd can
 * run toLoadAndPlay on the UI thread through runOnUiThread.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.app.Activity;

class LoadAndPlayTask implements Runnable {
    final SWTopOnAdImp adImp;
    final Activity activity;
    final String placementId;
    final String adCode;

    LoadAndPlayTask(SWTopOnAdImp adImp, Activity activity, String placementId, final String adCode ) {
        this.adImp = adImp;
        this.activity = activity;
        this.placementId = placementId;
        this.adCode = adCode;
    }

    @Override
    public void run() {
        adImp.toLoadAndPlay( activity, placementId,adCode);
    }
}
