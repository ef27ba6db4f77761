/*
 * Stand-in for ByteDance's analytics SDK entry point, com.bytedance.applog.AppLog, which
 * EventReportSdk and the TouTiao ad-attribution wrapper (SWTouTiaoActionSDKReflect) load by name.
 * It keeps what it is told: the events (name, then parameters as JSON text, or only the name),
 * the init config and the user id, for a test to read.
 */
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    public static final List<String> events = new ArrayList<>();
    public static InitConfig config;
    public static String userUniqueId;
    private static final IAppLogInstance INSTANCE = new IAppLogInstance() {
    };

    public static synchronized void onEventV3(String event, JSONObject params) {
        events.add(event + " " + params);
    }

    public static synchronized void onEventV3(String event) {
        events.add(event);
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static IAppLogInstance getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, InitConfig config) {
        AppLog.config = config;
    }

    public static void setOaidObserver(IOaidObserver observer) {
    }
}
