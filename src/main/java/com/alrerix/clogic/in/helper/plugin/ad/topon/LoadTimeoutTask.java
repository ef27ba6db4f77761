/*
 * Runnable that, when run, shows a toast and writes a debug log saying the ad fetch timed out,
 * then tells the ad implementation to hide its loading indicator.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.app.Activity;

import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.ToastUtils;

/**
 * 加载超时任务
 */
class LoadTimeoutTask implements Runnable {

    final SWTopOnAdImp adImp;
    final Activity activity;

    LoadTimeoutTask(SWTopOnAdImp adImp, Activity activity) {
        this.adImp = adImp;
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToast(activity, "广告拉取超时");
        Logger.logDebug("广告拉取超时");
        adImp.dismissLoading();
    }
}
