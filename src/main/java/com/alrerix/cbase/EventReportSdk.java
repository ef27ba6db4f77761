/*
 * Reports game events by building a JSONObject of named parameters in each public method and
 * handing it, with a fixed event name, to the private onEventV3 dispatcher. The dispatcher finds a
 * static onEventV3(String, JSONObject) method on AppLog by reflection and invokes it. Only when
 * that call returns normally and SWAppDelegate.context is set does it queue an AdReportTask
 * through RequestManager, carrying the event name and a text form of the call. Callers reach every
 * method through the lazily created singleton from getInstance. Checked exceptions from JSON
 * building and reflection are caught and printed or logged, never thrown to the caller.
 */
package com.alrerix.cbase;

import android.util.Log;

import com.alrerix.clogic.out.SWAppDelegate;
import com.alrerix.sx.adreport.AdReportTask;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReportSdk {
    private static final String TAG = "EventReportSdk";

    /**
     * Null until the first getInstance call, then shared by all callers.
     */
    private static EventReportSdk instance;

    private EventReportSdk() {}

    /**
     * Double-checked creation: the unlocked test skips the lock once an instance exists, and the
     * second test inside the class lock keeps two threads that both saw null from each
     * constructing one.
     */
    public static EventReportSdk getInstance() {
        if (instance == null)
            synchronized (EventReportSdk.class) {
                if (instance == null)
                    instance = new EventReportSdk();
            }
        return instance;
    }

    // Forwards the event to AppLog via reflection, so the SDK works without it on the classpath.
    private void onEventV3(String eventName, JSONObject params) {
        String code;
        try {
            Log.i("EventReportSdk", String.format("调用 EventReportSdk->%s 方法", new Object[] { eventName }));
            // The method is looked up again on every event and invoked with a null receiver, so it
            // has to be static. A lookup or access failure lands in the catches below, as does any
            // exception thrown inside the invoked method, which arrives wrapped in
            // InvocationTargetException.
            Class.forName("com.bytedance.applog.AppLog")
                    .getDeclaredMethod("onEventV3", new Class[] { String.class, JSONObject.class })
                    .invoke(null, new Object[] { eventName, params });
            // Text form of the call. For example, log_in with its empty object gives
            // AppLog.onEventV3("log_in",{}); and complete_tutorial(true) gives
            // AppLog.onEventV3("complete_tutorial",{"is_success":true});
            code = String.format("AppLog.onEventV3(\"%s\",%s);", new Object[] { eventName, params.toString() });
            // Reached only after the reflective call returned, and with no app context the report
            // is skipped silently. The task carries the application context, a fixed tag string,
            // the event name and this text, and is sent with a null callback.
            if (SWAppDelegate.context != null)
                RequestManager.request(new AdReportTask(SWAppDelegate.context
                        .getApplicationContext(), "jrtt", eventName, code), null, false);
        } catch (ClassNotFoundException e) {
            // The AppLog class is absent: only an info message is logged, and no AdReportTask is
            // sent for this event.
            Log.i("EventReportSdk",
                    String.format("调用 EventReportSdk->%s 方法,暂无实现类，等SDK后续重打即可",
                            new Object[] { eventName }));
        } catch (IllegalAccessException e) {
            // The remaining reflection failures only print a stack trace; as with a missing class,
            // the report step is skipped.
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (java.lang.NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every reporting method below follows this shape: put each argument under a fixed key, then
     * dispatch. If a put throws JSONException, the stack trace is printed and the event is not
     * sent. The JSON keys are sent exactly as written and do not follow the Java parameter names.
     */
    public void achieve_success(String achievementType, int achievementSum, String achievementId) {
        JSONObject params = new JSONObject();
        try {
            // A null String argument makes put drop that key rather than store a null, so the
            // event still goes out without it.
            params.put("achievement_type", achievementType);
            params.put("achievement_sum", achievementSum);
            params.put("achievement_id", achievementId);
            onEventV3("achieve_success", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void add_friend(int friendSum) {
        JSONObject params = new JSONObject();
        try {
            params.put("friend_sum", friendSum);
            onEventV3("add_friend", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void compete(String competeType, String isSuccess, int score) {
        JSONObject params = new JSONObject();
        try {
            params.put("compete_type", competeType);
            // The String argument is stored as given, so this payload holds a JSON string, unlike
            // the JSON boolean that complete_tutorial sends.
            params.put("is_sucess", isSuccess);
            params.put("score", score);
            onEventV3("compete", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void complete_section(String sectionType, int mainSectionNo, int sectionValue, String sectionName, int sectionId, int sectionSum) {
        JSONObject params = new JSONObject();
        try {
            params.put("section_type", sectionType);
            params.put("main_section_no", mainSectionNo);
            params.put("section_value", sectionValue);
            params.put("section_name", sectionName);
            params.put("section_id", sectionId);
            params.put("section_sum", sectionSum);
            onEventV3("complete_section", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void complete_tutorial(boolean isSuccess) {
        JSONObject params = new JSONObject();
        try {
            params.put("is_success", isSuccess);
            onEventV3("complete_tutorial", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same five keys as gain_resource; the two differ only in the event name they
     * dispatch.
     */
    public void consume_resource(String resourceName, int resourceValue, int resourceTypeId, String resourceType, int resourceSource) {
        JSONObject params = new JSONObject();
        try {
            params.put("resource_name", resourceName);
            params.put("resourse_value", resourceValue);
            params.put("resource_type_id", resourceTypeId);
            params.put("resource_type", resourceType);
            params.put("resourse_source", resourceSource);
            onEventV3("consume_resource", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares its three keys with gain_token; only the event name differs.
     */
    public void consume_token(int value, int tokenType, String tokenId) {
        JSONObject params = new JSONObject();
        try {
            params.put("value", value);
            params.put("token_type", tokenType);
            params.put("token_id", tokenId);
            onEventV3("consume_token", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void create_gamerole(String gameroleId, int gameroleSum) {
        JSONObject params = new JSONObject();
        try {
            params.put("gamerole_id", gameroleId);
            params.put("gamerole_sum", gameroleSum);
            onEventV3("create_gamerole", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same single-key payload as join_union, under a different event name.
     */
    public void create_union(int unionId) {
        JSONObject params = new JSONObject();
        try {
            params.put("union_id", unionId);
            onEventV3("create_union", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void draw_lottery(int lotteryTime, int lotterySum) {
        JSONObject params = new JSONObject();
        try {
            params.put("lottery_time", lotteryTime);
            params.put("lottery_sum", lotterySum);
            onEventV3("draw_lottery", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void gain_resource(String resourceName, int resourceValue, int resourceTypeId, String resourceType, int resourceSource) {
        JSONObject params = new JSONObject();
        try {
            params.put("resource_name", resourceName);
            params.put("resourse_value", resourceValue);
            params.put("resource_type_id", resourceTypeId);
            params.put("resource_type", resourceType);
            params.put("resourse_source", resourceSource);
            onEventV3("gain_resource", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void gain_token(int value, int tokenType, String tokenId) {
        JSONObject params = new JSONObject();
        try {
            params.put("value", value);
            params.put("token_type", tokenType);
            params.put("token_id", tokenId);
            onEventV3("gain_token", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void join_union(int unionId) {
        JSONObject params = new JSONObject();
        try {
            params.put("union_id", unionId);
            onEventV3("join_union", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no parameters and dispatches an empty object directly, so nothing here can throw
     * JSONException and no try block is needed.
     */
    public void log_in() {
        onEventV3("log_in", new JSONObject());
    }

    public void occupy_territory(int groundId) {
        JSONObject params = new JSONObject();
        try {
            params.put("ground_id", groundId);
            onEventV3("occupy_territory", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void open_shop(String shopId) {
        JSONObject params = new JSONObject();
        try {
            params.put("shop_id", shopId);
            onEventV3("open_shop", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void quest(String questType, int questValue, String questId, String questName) {
        JSONObject params = new JSONObject();
        try {
            params.put("quest_type", questType);
            params.put("quest_value", questValue);
            params.put("quest_id", questId);
            params.put("quest_name", questName);
            onEventV3("quest", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys keep insertion order. For example, update_level(3, 120, 2, "a1") sends
     * {"level":3,"level_value":120,"item_type":2,"item_id":"a1"}.
     */
    public void update_level(int level, int levelValue, int itemType, String itemId) {
        JSONObject params = new JSONObject();
        try {
            params.put("level", level);
            params.put("level_value", levelValue);
            params.put("item_type", itemType);
            params.put("item_id", itemId);
            onEventV3("update_level", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
