/*
 * Holds the reply to the init request as Gson decodes it: nine String fields, each filled from the
 * JSON key in its annotation, with a getter and setter for each. Keys absent from the reply leave
 * their fields null.
 */
package com.alrerix.sx.init;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class InitInfo extends BaseTaskParams {

    public String getTimePoint() {
        return timePoint;
    }

    public String getFloatShow() {
        return floatShow;
    }

    public String getInitStatus() {
        return initStatus;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public String getH5LoginLink() {
        return h5LoginLink;
    }

    public String getInitStatusMsg() {
        return initStatusMsg;
    }

    public String getIsAntiAddiction() {
        return isAntiAddiction;
    }


    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRebateH5Url() {
        return rebateH5Url;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public void setFloatShow(String floatShow) {
        this.floatShow = floatShow;
    }

    public void setInitStatus(String initStatus) {
        this.initStatus = initStatus;
    }

    public void setH5LoginLink(String h5LoginLink) {
        this.h5LoginLink = h5LoginLink;
    }

    public void setInitStatusMsg(String initStatusMsg) {
        this.initStatusMsg = initStatusMsg;
    }

    public void setIsAntiAddiction(String isAntiAddiction) {
        this.isAntiAddiction = isAntiAddiction;
    }

    public void setRebateH5Url(String rebateH5Url) {
        this.rebateH5Url = rebateH5Url;
    }

    @SerializedName("sign")
    private String sign;
    /**
     * Field names are camel-cased while the keys are lowercase; for example, timepoint maps to
     * timePoint. The annotation decides the match, not the field name.
     */
    @SerializedName("timepoint")
    private String timePoint;
    /**
     * Unlike the other keys, which are all lowercase, this one is camel-cased. Gson matches keys
     * by exact case, so h5loginlink would not fill it.
     */
    @SerializedName("h5LoginLink")
    private String h5LoginLink;
    /**
     * Flags such as this one and floatShow are kept as text, so checks against them compare
     * strings rather than numbers or booleans.
     */
    @SerializedName("isantiaddiction")
    private String isAntiAddiction;
    @SerializedName("initstatus")
    private String initStatus;
    @SerializedName("rebateh5url")
    private String rebateH5Url;
    @SerializedName("floatshow")
    private String floatShow;
    @SerializedName("time")
    private String time;
    @SerializedName("initstatusmsg")
    private String initStatusMsg;


}
