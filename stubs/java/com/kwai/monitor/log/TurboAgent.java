/*
 * Stand-in for KuaiShou's ad-attribution SDK entry point, com.kwai.monitor.log.TurboAgent, which
 * SWKuaiShouActionSDKReflect loads by name. It keeps the config it was started with and the
 * events it was told of, for a test to read.
 */
package com.kwai.monitor.log;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TurboAgent {
    public static TurboConfig config;
    public static final List<String> events = new ArrayList<>();

    private TurboAgent() {
    }

    public static void init(TurboConfig config) {
        TurboAgent.config = config;
    }

    public static void registerOAIDListener(Context context, OAIDListener listener) {
    }

    public static void unRegisterOAIDListener() {
    }

    public static void onAppActive() {
        events.add("active");
    }

    public static void onPageResume(Activity activity) {
    }

    public static void onPagePause(Activity activity) {
    }

    public static void onRegister() {
        events.add("register");
    }

    public static void onPay(double amount) {
        events.add("pay " + amount);
    }
}
