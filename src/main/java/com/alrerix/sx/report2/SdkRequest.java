/*
 * Holds one report event (init, reg, login or pay) and builds its form parameters on demand for
 * HttpClient. Each buildParams call stamps the current time and a matching MD5 sign, then adds
 * fixed ids, device values and stored user values read through the Context, plus extra fields
 * chosen by type. getUrl and getMethod set where and how the event is sent, and toJson returns the
 * same parameters as JSON.
 */
package com.alrerix.sx.report2;

import android.content.Context;

import com.alrerix.sx.activate.DeviceInfoHelper;
import com.alrerix.sx.activate.DigestUtils;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.request.ParamMap;

import java.util.Date;

import org.json.JSONObject;

public class SdkRequest {
    public static final String TYPE_INIT = "init";
    public static final String TYPE_REG = "reg";
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_PAY = "pay";

    private final String type;
    private final String key;

    private String orderId = "";
    private String money = "";
    private String serverId = "";
    private String playerId = "";
    private String playerName = "";

    /**
     * 上下文对象
     */
    protected Context context;

    public SdkRequest(Context context, String type, String key) {
        this.context = context;
        this.type = type;
        this.key = key;
    }

    /**
     * 构建 自身参数
     */
    protected ParamMap buildParams() {
        ParamMap paramMap = new ParamMap();

        long time = new Date().getTime();
        // The sign is the MD5 of the app id, then the millisecond time, then a fixed suffix; e.g.
        // a time of 1700 gives an input of the app id followed by "1700" and the suffix. time and
        // sign come from the same value, so they always match.
        String sign = DigestUtils.md5HexString(String.format("%s%sYOUR_SIGN_SECRET", "YOUR_APP_ID", time));

        paramMap.put("act", "log");
        paramMap.put("appid", "YOUR_APP_ID");
        paramMap.put("time", "" + time);
        paramMap.put("sign", sign);
        paramMap.put("type", type);
        paramMap.put("device_type", "1");
        paramMap.put("sdk_type", "1");
        paramMap.put("game_id", "9");
        paramMap.put("channel_id", "1");
        paramMap.put("aid", "1");
        paramMap.put("tgid", "2");
        paramMap.put("tcid", "1");
        paramMap.put("device_id", DeviceInfoHelper.getImei(context));
        paramMap.put("android_id", DeviceInfoHelper.getAndroidId(context));
        paramMap.put("mac", DeviceInfoHelper.getWifiMacAddress(context));
        paramMap.put("oaid", PrefsStore.getOaid(context));
        paramMap.put("openid", PrefsStore.getUserId(context));
        //首次启动
        if (type.equals(TYPE_INIT)) {
            paramMap.put("first", "1");
        } else if (type.equals(TYPE_PAY)) {
            // The pay fields come from the eight-argument constructor; with the three-argument
            // constructor they stay empty strings.
            paramMap.put("order_id", orderId);
            paramMap.put("money", money);
            paramMap.put("server_id", serverId);
            paramMap.put("player_id", playerId);
            paramMap.put("player_name", playerName);
        }

        return paramMap;
    }

    /**
     * 用于序列化参数的方法 可以重载
     */
    public String toJson() {
        // Returns the literal text "null" if building or serialising the map throws.
        String jsonStr = "null";
        try {
            jsonStr = new JSONObject(buildParams()).toString();
        } catch (Exception e) {
            //skip
        }
        return jsonStr;
    }

    /**
     * 支付构造函数
     */
    public SdkRequest(Context context, String type, String key, String orderId, String money, String serverId, String playerId, String playerName) {
        this.context = context;
        this.key = key;
        this.type = type;
        this.orderId = orderId;
        this.money = money;
        this.serverId = serverId;
        this.playerId = playerId;
        this.playerName = playerName;
    }

    public String getUrl() {
        return "https://report.example/api";
    }

    public String getMethod() {
        // Sent through HttpClient.request, this value selects the url-encoded POST path.
        return "POST";
    }
}
