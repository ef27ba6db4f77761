/*
 * Carries the result of placing a payment order, with Gson mapping the JSON keys price, paytype,
 * sign, time, cno and url onto string fields. As a BaseTaskParams subclass, it can be passed
 * wherever that type is expected.
 */
package com.alrerix.sx.payorder;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class PayOrderEntity extends BaseTaskParams {
    @SerializedName("price")
    private String price;
    @SerializedName("paytype")
    private String payType;
    @SerializedName("sign")
    private String sign;
    @SerializedName("time")
    private String time;
    /**
     * cno is the same name PayStatusRequest and PayStatusNewRequest use for the order number they
     * send when querying status.
     */
    @SerializedName("cno")
    private String cno;
    /**
     * url is kept as a plain string; nothing in this class checks or parses it.
     */
    @SerializedName("url")
    private String url;

    public String getCno() {
        return cno;
    }

    public String getPrice() {
        return price;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getPayType() {
        return payType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
