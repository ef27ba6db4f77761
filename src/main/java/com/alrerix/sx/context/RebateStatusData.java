/*
 * Maps a rebate status record to and from JSON through Gson, keeping time, sign, hid and
 * rebatestatus as strings under the keys named in each annotation. The getters and setters only
 * store and return these fields. Nothing here checks the sign against the other values or reads
 * meaning into the status text, so callers must interpret rebateStatus themselves.
 */
package com.alrerix.sx.context;

import com.google.gson.annotations.SerializedName;

import com.alrerix.clogic.in.task.BaseTaskParams;

public class RebateStatusData extends BaseTaskParams {


    @SerializedName("time")
    private String time;
    @SerializedName("sign")
    private String sign;
    @SerializedName("hid")
    private String hid;
    @SerializedName("rebatestatus")
    private String rebateStatus;


    public String getHid() {
        return hid;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public String getRebateStatus() {
        return rebateStatus;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setRebateStatus(String rebateStatus) {
        this.rebateStatus = rebateStatus;
    }
}
