package com.alrerix.sdk.entity;

/**
 * What a game passes to SWOutSdk.init.
 */
public class SWInitEntity {
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
