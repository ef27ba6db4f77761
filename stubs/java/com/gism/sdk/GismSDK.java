/*
 * Stand-in for UC's ad-attribution SDK entry point, com.gism.sdk.GismSDK, which
 * SWUCActionSDKReflect loads by name. It keeps the config it was started with and the events it
 * was told of, for a test to read.
 */
package com.gism.sdk;

import com.gism.sdk.callback.onOaidGetCallback;
import com.gism.sdk.event.IGismEvent;

import java.util.ArrayList;
import java.util.List;

public final class GismSDK {
    public static GismConfig config;
    public static final List<IGismEvent> events = new ArrayList<>();

    private GismSDK() {
    }

    public static void init(GismConfig config) {
        GismSDK.config = config;
    }

    public static void getOaid(onOaidGetCallback callback) {
    }

    public static void onLaunchApp() {
    }

    public static void onExitApp() {
    }

    public static void onEvent(IGismEvent event) {
        events.add(event);
    }
}
