/*
 * Chooses the float icon's look from the icon-config response. When "change" is "1" and "float"
 * holds a URL, a DownloadIconTask fetches the image off the UI thread. Every other case falls back
 * to getNormalAndRebateFloatIcon, including an empty body, a JSON error and a request failure.
 */
package com.alrerix.sx.floatview;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 浮点图标样式配置回调
 */
class IconConfigCallback implements ICallback<String> {

    final FloatView floatIcon;

    IconConfigCallback(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void onPositive(String body) {
        if (TextUtils.isEmpty(body)) {
            floatIcon.getNormalAndRebateFloatIcon();
            return;
        }
        try {
            JSONObject result = new JSONObject(body);
            // A missing "change" defaults to "0", so a response such as {"float":"x"} alone keeps
            // the default icon path.
            String changeStr = result.optString("change", "0");

            String floatIconUrl = result.optString("float", "");
            if ("1".equals(changeStr) && !TextUtils.isEmpty(floatIconUrl)) {
                ExecutorService cached = Executors.newCachedThreadPool();
                cached.execute(new DownloadIconTask(this, floatIconUrl));
            } else {
                floatIcon.getNormalAndRebateFloatIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
            floatIcon.getNormalAndRebateFloatIcon();
        }
    }

    @Override
    public void onNegative(Bundle extra) {
        floatIcon.getNormalAndRebateFloatIcon();
    }

}
