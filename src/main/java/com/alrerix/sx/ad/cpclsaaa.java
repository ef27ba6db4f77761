/*
 * No-op ad plugin that the factory uses as its fallback: init only logs, setAdCallback drops the
 * callback so no ad result is ever reported, and playAd shows nothing.
 */
package com.alrerix.sx.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.ToastUtils;

public class cpclsaaa implements AdPlugin {

    private static final String TAG = "SWAdEmptyImp";

    @Override
    public void init(Context context, String gameId, String key) {
        Log.d(TAG, "init ");
    }

    @Override
    public void playAd(Activity context, String placement) {
        Log.d(TAG, "show ");
        //如果没有广告则不播放广告
        String platform = AppMetaData.getPlatform(context);
        // Only builds whose platform meta value contains "lorvovo" get a toast saying no ad
        // implementation is configured.
        if (!TextUtils.isEmpty(platform)&& platform.contains("lorvovo")) {
            ToastUtils.showToast(context, "未配置广告实现类，请检查母包的打包参数(params)中是否配置了广告参数");

        }
    }

    @Override
    public void setAdCallback(IAdCallback cb) {
    }
}
