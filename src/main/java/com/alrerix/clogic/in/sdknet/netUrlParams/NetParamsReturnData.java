/*
 * Gson-mapped response holding the login, user-center, payment and floating-window URLs plus a
 * native-payment flag, with plain accessors and a toString that prints every field. The
 * SerializedName keys are the lowercase JSON names, so renaming a Java field does not change what
 * gets parsed.
 */
package com.alrerix.clogic.in.sdknet.netUrlParams;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

public class NetParamsReturnData extends SWProtectFiled {

    /**
     * All URL fields stay null when their key is missing from the response.
     */
    @SerializedName("loginurl")
    public String loginUrl;
    @SerializedName("centerurl")
    public String centerUrl;
    @SerializedName("payurl")
    public String payUrl;
    /**
     * The implicit no-arg constructor lets Gson run this initializer, so nativePay stays "0" when
     * the JSON has no nativepay key. An explicit JSON null still overwrites it with null.
     */
    @SerializedName("nativepay")
    public String nativePay = "0";
    @SerializedName("normalcenterurl")
    public String normalCenterUrl;
    @SerializedName("normalfloaturl")
    public String normalFloatUrl;
    @SerializedName("rebatefloaturl")
    public String rebateFloatUrl;

    /**
     * Getters return the stored value with no fallback, so callers must handle null for every
     * field except a defaulted nativePay.
     */
    public String getCenterUrl() {
        return centerUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getNativePay() {
        return nativePay;
    }

    public String getNormalCenterUrl() {
        return normalCenterUrl;
    }

    public String getNormalFloatUrl() {
        return normalFloatUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getRebateFloatUrl() {
        return rebateFloatUrl;
    }

    public void setCenterUrl(String centerUrl) {
        this.centerUrl = centerUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setNativePay(String nativePay) {
        this.nativePay = nativePay;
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

    public void setRebateFloatUrl(String rebateFloatUrl) {
        this.rebateFloatUrl = rebateFloatUrl;
    }

    /**
     * The output includes the full URLs, and null fields print as null.
     */
    @Override
    public String toString() {
        return "NetParamsReturnData{" +
                "loginUrl='" + loginUrl + '\'' +
                ", centerUrl='" + centerUrl + '\'' +
                ", payUrl='" + payUrl + '\'' +
                ", nativePay='" + nativePay + '\'' +
                ", normalCenterUrl='" + normalCenterUrl + '\'' +
                ", normalFloatUrl='" + normalFloatUrl + '\'' +
                ", rebateFloatUrl='" + rebateFloatUrl + '\'' +
                '}';
    }
}
