/*
 * Contract for an ad backend: set it up with a context, game id and key, show an ad for a
 * placement, and report results through a callback.
 */
package com.alrerix.sx.ad;

import android.app.Activity;
import android.content.Context;

import com.alrerix.clogic.out.IAdCallback;

public interface AdPlugin {

    /**
     * SDK初始化
     */
    void init(Context context, String gameId, String key);

    /**
     * 显示方法
     */
    void playAd(Activity context, String placement);

    /**
     * 广告异步结果回调
     */
    void setAdCallback(IAdCallback cb);
}
