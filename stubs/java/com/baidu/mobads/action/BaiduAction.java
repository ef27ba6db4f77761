/*
 * Stand-in for Baidu's ad-attribution SDK (com.baidu.mobads.action.BaiduAction), which
 * SWBaiDuActionSDKReflect loads by name. It keeps the action set it was started with and the
 * actions it was told of, for a test to read.
 */
package com.baidu.mobads.action;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class BaiduAction {
    public static long userActionSetId;
    public static final List<String> actions = new ArrayList<>();

    private BaiduAction() {
    }

    public static void init(Context context, long userActionSetId, String appSecretKey) {
        BaiduAction.userActionSetId = userActionSetId;
    }

    public static void logAction(String action) {
        actions.add(action);
    }

    public static void logAction(String action, JSONObject params) {
        actions.add(action + " " + params);
    }
}
