/*
 * Carries one coupon entry decoded by Gson from a server reply. Each field takes the value of the
 * JSON key in its annotation, and the accessors only read or replace those fields.
 */
package com.alrerix.sx.coupon;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class CouponInfo extends BaseTaskParams{

    @SerializedName("concession")
    private String concession;

    /**
     * Gson reads the key couponuserid straight into this field, so the camel-cased accessor names
     * play no part in parsing.
     */
    @SerializedName("couponuserid")
    private String couponuserid;

    @SerializedName("name")
    private String name;

    /**
     * Kept as text even when the reply sends a number, so callers must parse it themselves.
     */
    @SerializedName("quota")
    private String quota;

    @SerializedName("status")
    private String status;

    public String getConcession() {
        return concession;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getCouponUserId() {
        return couponuserid;
    }

    public String getQuota() {
        return quota;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setConcession(String concession) {
        this.concession = concession;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCouponUserId(String couponuserid) {
        this.couponuserid = couponuserid;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }
}
