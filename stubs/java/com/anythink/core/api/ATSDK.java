/*
 * Stand-in for the TopOn/AnyThink (Taku) ad SDK's entry point, com.anythink.core.api.ATSDK, which
 * the rewarded-ad plugins (sx.topon.TopOnRewardAd, SWTopOnAdImp) load by name. It keeps what it
 * is told (app id and key, channel, whether it was started) so a test can read it.
 */
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    public static String appId;
    public static String appKey;
    public static String channel;
    public static boolean started;

    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void integrationChecking(Context context) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo("{\"package\":\"" + context.getPackageName() + "\"}");
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void start() {
        started = true;
    }

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }
}
