/*
 * Stand-in for the channel SDK (com.sboran.game.sdk), a sign-in/billing service that can't be had
 * here. The init settings SdkInitRunnable fills in; SdkManager.initSDK reads them.
 */
package com.sboran.game.sdk;

public class SboRanSdkSetting {

    private String appid;
    private String appkey;
    private boolean debug;
    private int orientation;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public boolean isDEBUG() {
        return debug;
    }

    public void setDEBUG(boolean debug) {
        this.debug = debug;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
