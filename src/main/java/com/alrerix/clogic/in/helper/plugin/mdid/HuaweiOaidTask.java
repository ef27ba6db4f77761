/*
 * Runs as a task that reads an advertising ID through a client class it loads by reflection, then
 * reports back to SWMdidSdkImp. A non-empty ID is stored with PrefsStore.setOaid before
 * sdkImp.callActivate runs, so activation sees the stored value. Every failure, whether a missing
 * class, a failed invoke or an empty ID, goes to one catch block, and that block picks the next
 * step from apiLevel.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.sx.activate.PrefsStore;

import java.lang.reflect.Method;

/**
 * 华为设备专用 OAID获取任务
 */
class HuaweiOaidTask implements Runnable {
    final SWMdidSdkImp sdkImp;
    final Context context;
    final int apiLevel;
    final SWMdidSdkImp.ResultCallback callback;

    HuaweiOaidTask(SWMdidSdkImp sdkImp, Context context, int apiLevel, SWMdidSdkImp.ResultCallback callback) {
        this.sdkImp = sdkImp;
        this.context = context;
        this.apiLevel = apiLevel;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // 1. 使用反射获取华为AdvertisingIdClient类
            Class<?> idClientCls = Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient");
            // 2. 获取Info对象
            Method getInfoMethod = idClientCls.getDeclaredMethod("getAdvertisingIdInfo", Context.class);
            // getAdvertisingIdInfo is static, so invoke gets null as its receiver. The returned
            // Info object is then read through the Info class's own getId.
            Object infoObj = getInfoMethod.invoke(null, this.context);
            // 3. 获取OAID
            Class<?> infoCls = Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient$Info");
            Method getOaid = infoCls.getMethod("getId");
            String oaid = (String) getOaid.invoke(infoObj);
            // An empty ID takes the same fallback below as an exception.
            if (!TextUtils.isEmpty(oaid)) {
                Log.i("SWMdidSdkImp", "Huawei , get oaid = " + oaid);
                PrefsStore.setOaid(this.context, oaid);
                this.sdkImp.callActivate(this.context);
            } else {
                throw new IllegalStateException("Huawei oaid is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 失败后按版本改用其他获取方式
            if (this.apiLevel == 25) {
                this.sdkImp.makeMdid25(this.context, this.callback, true);
            } else if (this.apiLevel == 13) {
                this.sdkImp.makeMdid10And13(this.context, this.callback, true);
            } else {
                this.sdkImp.callActivate(this.context);
            }
        }
    }
}
