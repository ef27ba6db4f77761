/*
 * Holds an online verification reply, which Gson fills by the serialized names verify, sign, time
 * and vsign. VerifyTokenCallback reads only verify, which it stores as the session page URL.
 */
package com.alrerix.sx.onlineverify;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class OnlineVerifyResponse extends BaseTaskParams {
    /**
     * The JSON key comes from the annotation, so renaming a Java field leaves parsing unchanged,
     * but changing a serialized name must match the server's key.
     */
    @SerializedName("verify")
    private String verify;
    @SerializedName("sign")
    private String sign;
    @SerializedName("time")
    private String time;
    @SerializedName("vsign")
    private String vsign;

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public String getVsign() {
        return vsign;
    }

    public void setSign(String str) {
        this.sign = str;
    }

    public void setTime(String str) {
        this.time = str;
    }

    public void setVsign(String str) {
        this.vsign = str;
    }
}
