/*
 * Stand-in for Tencent GDT's ad-attribution SDK (com.qq.gdt.action.GDTAction), which
 * SWGDTActionSDKReflect loads by name. It keeps the action set it was started with and the actions
 * it was told of, for a test to read.
 */
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class GDTAction {
    public static String userActionSetId;
    public static final List<String> actions = new ArrayList<>();

    private GDTAction() {
    }

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        GDTAction.userActionSetId = userActionSetId;
    }

    public static void logAction(String action) {
        actions.add(action);
    }

    public static void logAction(String action, JSONObject params) {
        actions.add(action + " " + params);
    }
}
