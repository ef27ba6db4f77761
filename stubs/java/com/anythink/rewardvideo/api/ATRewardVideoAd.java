/*
 * Stand-in for the TopOn/AnyThink SDK's rewarded video ad
 * (com.anythink.rewardvideo.api.ATRewardVideoAd), built by the plugins by name. Like the real ad
 * it answers on the main thread: load fills it (or fails with a network error when the device has
 * no connection), show plays it through to the reward and closes it. The placement it was made
 * for is kept for a test to read.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    public static String lastPlacementId;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        lastPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!online) {
                    listener.onRewardedVideoAdFailed(new AdError("2001", "Network error"));
                    return;
                }
                ready = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdPlayStart();
                listener.onRewardedVideoAdPlayEnd();
                listener.onReward();
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
