/*
 * Receives reward-video listener calls through a dynamic proxy and routes each one to the ad
 * implementation by method name. Load and failure events go to videoLoaded and videoFailed. For
 * failures, the code, description and full info are first read from the ad error by reflection.
 * Play start, play end, click, reward and close events notify adCallback and sdkNetAdCallback when
 * they are set, then hide the loading indicator. The placement id and scene given at construction
 * are passed along with the events.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 激励视频广告监听器
 */
class RewardVideoAdHandler implements InvocationHandler {

    final SWTopOnAdImp adImp;
    final Activity activity;
    final String placementId;
    final String scene;

    RewardVideoAdHandler(SWTopOnAdImp adImp, Activity activity, String placementId, String scene) {
        this.adImp = adImp;
        this.activity = activity;
        this.placementId = placementId;
        this.scene = scene;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Dispatch uses the method name alone, so overloads are not told apart. A name that
        // matches no branch does nothing and falls through to return null.
        String methodName = method.getName();
        if ("onRewardedVideoAdLoaded".equals(methodName)) {
            adImp.videoLoaded(activity, placementId);
        } else if ("onRewardedVideoAdFailed".equals(methodName)) {
            // The error class is looked up by name and not referenced directly. args[0] is taken
            // to be that error object, and each getter is called reflectively and cast to String
            // before being passed on.
            Class<?> adErrorClz = Class.forName("com.anythink.core.api.AdError");
            Object adError = args[0];
            String fullErrorInfo = (String) adErrorClz.getMethod("getFullErrorInfo").invoke(adError);
            String code = (String) adErrorClz.getMethod("getCode").invoke(adError);
            String desc = (String) adErrorClz.getMethod("getDesc").invoke(adError);
            adImp.videoFailed(activity, "onRewardedVideoAdFailed", code, desc, fullErrorInfo, placementId, scene);
        } else if ("onRewardedVideoAdPlayFailed".equals(methodName)) {
            Class<?> adErrorClz = Class.forName("com.anythink.core.api.AdError");
            Object adError = args[0];
            String fullErrorInfo = (String) adErrorClz.getMethod("getFullErrorInfo").invoke(adError);
            String code = (String) adErrorClz.getMethod("getCode").invoke(adError);
            String desc = (String) adErrorClz.getMethod("getDesc").invoke(adError);
            adImp.videoFailed(activity, "onRewardedVideoAdPlayFailed", code, desc, fullErrorInfo, placementId, scene);
        } else if ("onRewardedVideoAdPlayStart".equals(methodName)) {
            Log.e("SWTopOnAdImp", "onRewardedVideoAdPlayStart");
            // Both callbacks are optional and each is null-checked on its own. adCallback is
            // notified before sdkNetAdCallback.
            if (adImp.adCallback != null) adImp.adCallback.onAdPlayStart(placementId);
            if (adImp.sdkNetAdCallback != null) adImp.sdkNetAdCallback.onAdPlayStart(placementId);
            adImp.dismissLoading();
        } else if ("onRewardedVideoAdPlayEnd".equals(methodName)) {
            Log.e("SWTopOnAdImp", "onRewardedVideoAdPlayEnd");
            if (adImp.adCallback != null) adImp.adCallback.onAdPlayEnd(placementId);
            if (adImp.sdkNetAdCallback != null) adImp.sdkNetAdCallback.onAdPlayEnd(placementId);
            adImp.dismissLoading();
        } else if ("onRewardedVideoAdClosed".equals(methodName)) {
            // The stored ad and its class are dropped before the callbacks run, so code reached
            // from onAdClosed sees no current ad.
            adImp.rewardVideoAd = null;
            adImp.rewardVideoAdClz = null;
            if (adImp.adCallback != null) adImp.adCallback.onAdClosed(placementId);
            if (adImp.sdkNetAdCallback != null) adImp.sdkNetAdCallback.onAdClosed(placementId);
            adImp.dismissLoading();
        } else if ("onRewardedVideoAdPlayClicked".equals(methodName)) {
            Log.e("SWTopOnAdImp", "onRewardedVideoAdPlayClicked");
            if (adImp.adCallback != null) adImp.adCallback.onAdClicked(placementId);
            if (adImp.sdkNetAdCallback != null) adImp.sdkNetAdCallback.onAdClicked(placementId);
            adImp.dismissLoading();
        } else if ("onReward".equals(methodName)) {
            Log.e("SWTopOnAdImp", "onReward");
            if (adImp.adCallback != null) adImp.adCallback.onAdReward(placementId);
            if (adImp.sdkNetAdCallback != null) adImp.sdkNetAdCallback.onAdReward(placementId);
            adImp.dismissLoading();
        }
        // Null is returned for every method, including those that were not matched.
        return null;
    }
}
