/*
 * Retry posted two seconds after a load finished without the ad showing: calls tryShowAd once more
 * and shows a toast if it still fails.
 */
package com.alrerix.sx.topon;

import android.app.Activity;

import com.alrerix.sx.activate.ToastUtils;

class PlayFailedTask implements Runnable {
    final TopOnRewardAd owner;
    final Activity activity;

    PlayFailedTask(TopOnRewardAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.owner.tryShowAd(this.activity)) {
            ToastUtils.showToast(this.activity, "广告未能成功播放，请重试");
        }
    }
}
