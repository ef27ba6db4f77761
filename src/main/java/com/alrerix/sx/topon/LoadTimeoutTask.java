/*
 * Posted on the owner's mainHandler 30 seconds after a load starts. If dismissLoading has not
 * removed it first, it shows a timeout toast, logs and closes the loading dialog.
 */
package com.alrerix.sx.topon;

import android.app.Activity;

import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.ToastUtils;

class LoadTimeoutTask implements Runnable {
    final TopOnRewardAd owner;
    final Activity activity;

    LoadTimeoutTask(TopOnRewardAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToast(this.activity, "广告拉取超时");
        Logger.logDebug("广告拉取超时");
        this.owner.dismissLoading();
    }
}
