/*
 * Runnable that asks the ad implementation to play an ad in the held activity and, when
 * playAdIfReady returns false, shows a toast asking the user to retry.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.app.Activity;

import com.alrerix.sx.activate.ToastUtils;

/**
 * 广告就绪时播放
 */
class PlayAdIfReadyTask implements Runnable {
    
    final SWTopOnAdImp adImp;
    final Activity activity;
    
    PlayAdIfReadyTask(SWTopOnAdImp adImp, Activity activity) {
        this.adImp = adImp;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (!adImp.playAdIfReady(activity)) {
            // 播放失败时提示重试
            ToastUtils.showToast(activity, "广告未能成功播放，请重试");
        }
    }
}
