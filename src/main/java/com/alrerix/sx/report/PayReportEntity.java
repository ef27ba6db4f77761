/*
 * Holds a payment report response with fields like PayStatusEntity's, except that report is a JSON
 * string. parseReports turns that string into a list of ReportDelay entries using the shared Gson
 * instance from RequestManager.
 */
package com.alrerix.sx.report;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;
import com.alrerix.sx.request.RequestManager;

import java.util.List;

public class PayReportEntity extends BaseTaskParams {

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
     * report is stored raw and decoded only when parseReports is called, so a malformed value
     * makes that call throw rather than the outer parse.
     */
    @SerializedName("report")
    private String report;

    public void setStatus(int status) {
        this.status = status;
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

    public String getPayType() {
        return payType;
    }

    public String getReport() {
        return report;
    }

    /**
     * Returns null, not an empty list, when report is null or empty. For report
     * [{"money":"6","delay":30}] it returns one ReportDelay with money "6" and delay 30.
     */
    public List<ReportDelay> parseReports(){
        if(TextUtils.isEmpty(report))
            return null;
        Gson gson = RequestManager.gson;
        // ReportDelayListToken carries the generic type List<ReportDelay>, which a class literal
        // cannot express; without it, Gson would build map elements instead of ReportDelay
        // objects.
        return gson.fromJson(report,new ReportDelayListToken(this).getType());
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
