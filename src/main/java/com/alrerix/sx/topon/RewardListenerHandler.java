/*
 * Backs the dynamic proxy that loadAd registers as the SDK's rewarded video listener, turning each
 * callback, matched only by method name, into calls on the owning TopOnRewardAd. A load result
 * goes to onAdLoaded, and load and play errors go to reportAdFailure. Play start, end, click,
 * reward and close events are forwarded to both of the owner's callbacks before dismissLoading
 * closes any open dialog. It reads and writes the owner's package-private callback and ad fields
 * directly, and the placement id it reports is the caller's id, not the configured SDK id.
 */
package com.alrerix.sx.topon;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class RewardListenerHandler implements InvocationHandler {
    final TopOnRewardAd owner;
    final Activity activity;
    /**
     * placementId is the caller's id from playAd and is passed to every callback; userId goes only
     * into failure reports.
     */
    final String placementId;
    final String userId;

    RewardListenerHandler(TopOnRewardAd owner, Activity activity, String placementId, String userId) {
        this.owner = owner;
        this.activity = activity;
        this.placementId = placementId;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        if ("onRewardedVideoAdLoaded".equals(methodName)) {
            this.owner.onAdLoaded(this.activity, this.placementId);
        } else if ("onRewardedVideoAdFailed".equals(methodName)) {
            // The error type is resolved by name at run time and each getter is called
            // reflectively on args[0]; any reflection error propagates out of invoke.
            Class<?> adErrorClass = Class.forName("com.anythink.core.api.AdError");
            Object adError = args[0];
            String fullErrorInfo = (String) adErrorClass.getMethod("getFullErrorInfo", new Class[0]).invoke(adError, new Object[0]);
            String code = (String) adErrorClass.getMethod("getCode", new Class[0]).invoke(adError, new Object[0]);
            String desc = (String) adErrorClass.getMethod("getDesc", new Class[0]).invoke(adError, new Object[0]);
            // The event name passed in becomes the prefix of the reported tag, which is how the
            // two failure kinds are told apart in the report.
            this.owner.reportAdFailure(this.activity, "onRewardedVideoAdFailed", code, desc, fullErrorInfo, this.placementId, this.userId);
        } else if ("onRewardedVideoAdPlayFailed".equals(methodName)) {
            Class<?> adErrorClass = Class.forName("com.anythink.core.api.AdError");
            Object adError = args[0];
            String fullErrorInfo = (String) adErrorClass.getMethod("getFullErrorInfo", new Class[0]).invoke(adError, new Object[0]);
            String code = (String) adErrorClass.getMethod("getCode", new Class[0]).invoke(adError, new Object[0]);
            String desc = (String) adErrorClass.getMethod("getDesc", new Class[0]).invoke(adError, new Object[0]);
            this.owner.reportAdFailure(this.activity, "onRewardedVideoAdPlayFailed", code, desc, fullErrorInfo, this.placementId, this.userId);
        } else if ("onRewardedVideoAdPlayStart".equals(methodName)) {
            Log.e("SWTaKuAdImp", "onRewardedVideoAdPlayStart");
            if (this.owner.adCallback != null) {
                this.owner.adCallback.onAdPlayStart(this.placementId);
            }
            if (this.owner.extraAdCallback != null) {
                this.owner.extraAdCallback.onAdPlayStart(this.placementId);
            }
            // Once play has started the loading dialog is no longer needed; dismissLoading also
            // removes the pending load timeout.
            this.owner.dismissLoading();
        } else if ("onRewardedVideoAdPlayEnd".equals(methodName)) {
            Log.e("SWTaKuAdImp", "onRewardedVideoAdPlayEnd");
            if (this.owner.adCallback != null) {
                this.owner.adCallback.onAdPlayEnd(this.placementId);
            }
            if (this.owner.extraAdCallback != null) {
                this.owner.extraAdCallback.onAdPlayEnd(this.placementId);
            }
            this.owner.dismissLoading();
        } else {
            // Both ad fields are cleared on close, so the next playAd finds nothing in tryShowAd
            // and creates and loads a new instance.
            if ("onRewardedVideoAdClosed".equals(methodName)) {
                this.owner.rewardVideoAd = null;
                this.owner.rewardVideoClass = null;
                if (this.owner.adCallback != null) {
                    this.owner.adCallback.onAdClosed(this.placementId);
                }
                if (this.owner.extraAdCallback != null) {
                    this.owner.extraAdCallback.onAdClosed(this.placementId);
                }
                this.owner.dismissLoading();
            }
            if ("onRewardedVideoAdPlayClicked".equals(methodName)) {
                Log.e("SWTaKuAdImp", "onRewardedVideoAdPlayClicked");
                if (this.owner.adCallback != null) {
                    this.owner.adCallback.onAdClicked(this.placementId);
                }
                if (this.owner.extraAdCallback != null) {
                    this.owner.extraAdCallback.onAdClicked(this.placementId);
                }
                this.owner.dismissLoading();
            }
            if ("onReward".equals(methodName)) {
                Log.e("SWTaKuAdImp", "onReward");
                if (this.owner.adCallback != null) {
                    this.owner.adCallback.onAdReward(this.placementId);
                }
                if (this.owner.extraAdCallback != null) {
                    this.owner.extraAdCallback.onAdReward(this.placementId);
                }
                this.owner.dismissLoading();
            }
        }
        // Any listener method not named above is ignored, and every path returns null.
        return null;
    }
}
