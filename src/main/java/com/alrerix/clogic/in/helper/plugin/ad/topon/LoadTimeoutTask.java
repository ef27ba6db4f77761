package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.app.Activity;

import com.alrerix.sx.activate.LogUtil;
import com.alrerix.sx.activate.ToastUtil2;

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
        ToastUtil2.showToast(activity, "广告拉取超时");
        LogUtil.logDebug("广告拉取超时");
        adImp.dismissLoading();
    }
}
