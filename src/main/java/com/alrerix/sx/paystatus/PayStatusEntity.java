/*
 * Holds a payment status response parsed by Gson. status and report are ints, while price,
 * paytype, sign, time and paytime are strings.
 */
package com.alrerix.sx.paystatus;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class PayStatusEntity extends BaseTaskParams {

    /**
     * If the status key is absent, Gson leaves the int at 0, so a zero status cannot be told apart
     * from a missing one.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("price")
    private String price;
    @SerializedName("paytype")
    private String payType;
    @SerializedName("sign")
    private String sign;
    @SerializedName("time")
    private String time;
    @SerializedName("paytime")
    private String payTime;
    /**
     * report is an int here, while PayReportEntity declares the same key as a String holding a
     * JSON list, so the two classes are not interchangeable for one response.
     */
    @SerializedName("report")
    private int report;

    public String getPayTime() {
        return payTime;
    }

    public String getPrice() {
        return price;
    }

    public String getSign() {
        return sign;
    }
    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReport() {
        return report;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayType() {
        return payType;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
