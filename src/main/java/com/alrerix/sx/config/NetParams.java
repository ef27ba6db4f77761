/*
 * Holds the URL settings returned by the server; Gson maps lowercase JSON keys such as "loginurl"
 * and "payurl" onto camel-case fields. It carries the login, center, pay, normal center, normal
 * float and rebate float addresses, plus a native-pay flag. The class offers plain getters and
 * setters and a toString for logging, and nothing else.
 */
package com.alrerix.sx.config;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class NetParams extends BaseTaskParams {
    @SerializedName("loginurl")
    private String loginUrl;
    @SerializedName("centerurl")
    private String centerUrl;
    /**
     * 支付地址
     */
    @SerializedName("payurl")
    private String payUrl;

    /**
     * The initializer gives "0" when the response has no "nativepay" key, because Gson builds the
     * object through its no-arg constructor and leaves absent fields untouched.
     */
    @SerializedName("nativepay")
    private String nativePay = "0";


    @SerializedName("normalcenterurl")
    private String normalCenterUrl;
    @SerializedName("normalfloaturl")
    private String normalFloatUrl;

    @SerializedName("rebatefloaturl")
    private String rebateFloatUrl;

    public String getRebateFloatUrl() {
        return rebateFloatUrl;
    }

    public String getCenterUrl() {
        return centerUrl;
    }

    public String getNativePay() {
        return nativePay;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getNormalCenterUrl() {
        return normalCenterUrl;
    }

    public String getNormalFloatUrl() {
        return normalFloatUrl;
    }

    @Override
    public String toString() {
        // The printed label reads NetParamsReturnData rather than the class name, so search logs
        // for that text. The output lists every field, including payUrl and rebateFloatUrl.
        return "NetParamsReturnData{" +
            "loginUrl='" +
            loginUrl +
            '\'' +
            ", centerUrl='" +
            centerUrl +
            '\'' +
            ", payUrl='" +
            payUrl +
            '\'' +
            ", nativePay='" +
            nativePay +
            '\'' +
            ", normalCenterUrl='" +
            normalCenterUrl +
            '\'' +
            ", normalFloatUrl='" +
            normalFloatUrl +
            '\'' +
            ", rebateFloatUrl='" +
            rebateFloatUrl +
            '\'' +
            '}';
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setRebateFloatUrl(String rebateFloatUrl) {
        this.rebateFloatUrl = rebateFloatUrl;
    }

    public void setCenterUrl(String centerUrl) {
        this.centerUrl = centerUrl;
    }

    public void setNativePay(String nativePay) {
        this.nativePay = nativePay;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setNormalCenterUrl(String normalCenterUrl) {
        this.normalCenterUrl = normalCenterUrl;
    }

    public void setNormalFloatUrl(String normalFloatUrl) {
        this.normalFloatUrl = normalFloatUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
