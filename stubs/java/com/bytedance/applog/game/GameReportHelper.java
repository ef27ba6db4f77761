/*
 * Stand-in for ByteDance AppLog's game event helper (com.bytedance.applog.game.GameReportHelper),
 * called by the TouTiao wrapper by name; each event goes to AppLog's event list as the real helper
 * sends it through AppLog ("register" / "purchase" with their parameters).
 */
package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameReportHelper {
    private GameReportHelper() {
    }

    public static void onEventRegister(String method, boolean success) {
        try {
            AppLog.onEventV3("register", new JSONObject().put("method", method).put("is_success", success));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
                                       boolean success, int amount) {
        try {
            AppLog.onEventV3("purchase", new JSONObject().put("content_type", type).put("content_name", name)
                    .put("content_id", id).put("content_num", num).put("payment_channel", channel)
                    .put("currency", currency).put("is_success", success).put("currency_amount", amount));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
