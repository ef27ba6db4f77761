/*
 * One ad slot entry. playAd matches its code against the caller's placement id, hands config to
 * the SDK as the real placement id, and accepts the slot only when part is "1".
 */
package com.alrerix.sx.adconfig;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class AdSlotConfig extends BaseTaskParams {

    @SerializedName(value = "config")
    private String config;

    @SerializedName(value = "code")
    private String code; //广告位id

    @SerializedName(value = "part")
    private String part;  //广告类型，"1" 为激励视频

    public String getConfig() {
        return config;
    }

    public String getCode() {
        return code;
    }

    public String getPart() {
        return part;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setPart(String part) {
        this.part = part;
    }
}
