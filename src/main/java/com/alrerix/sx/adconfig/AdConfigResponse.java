/*
 * Holds the ad configuration returned by the server: the SDK app id and key, a type value, and the
 * ad slot list kept as a raw JSON string. getAdUnits turns that string into AdSlotConfig objects
 * on demand.
 */
package com.alrerix.sx.adconfig;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;
import com.alrerix.sx.request.RequestManager;

import java.util.List;

public class AdConfigResponse extends BaseTaskParams {
    @SerializedName(value = "list")
    private String list;

    @SerializedName(value = "app_id")
    private String app_id;

    @SerializedName(value = "app_key")
    private String app_key;

    @SerializedName(value = "type")
    private String type;

    public void setAppId(String app_id) {
        this.app_id = app_id;
    }

    public String getAppKey() {
        return app_key;
    }

    public String getAppId() {
        return app_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType2() {
        return type;
    }

    /**
     * Parses list anew on every call, so each call returns a separate list. Returns null, not an
     * empty list, when list is null or empty.
     */
    public List<AdSlotConfig> getAdUnits() {
        if (TextUtils.isEmpty(list)) {
            return null;
        }
        return RequestManager.gson.fromJson(list ,new AdListTypeToken().getType());
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setAppKey(String app_key) {
        this.app_key = app_key;
    }

    public String getList() {
        return this.list;
    }
}
