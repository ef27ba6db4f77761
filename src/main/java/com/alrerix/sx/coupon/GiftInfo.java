/*
 * Holds one gift entry decoded by Gson from a server reply, with each field filled from the JSON
 * key in its annotation; the accessors only read or replace those fields.
 */
package com.alrerix.sx.coupon;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class GiftInfo extends BaseTaskParams {

    @SerializedName("content")
    private String content;

    @SerializedName("giftid")
    private String giftid;

    @SerializedName("name")
    private String name;

    /**
     * Kept as a String, so a count sent as a number must be parsed by the caller.
     */
    @SerializedName("num")
    private String num;

    public String getGiftId() {
        return giftid;
    }

    public String getNum() {
        return num;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGiftId(String giftid) {
        this.giftid = giftid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setName(String name) {
        this.name = name;
    }
}
