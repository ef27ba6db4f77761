/*
 * Holds the JSON reply of the online-verify call. Gson fills the four string fields through their
 * serialized names, and plain getters and setters expose them. RealNamePollingUtil reads only the
 * verify value, which it stores in the runtime cache before running the game-time check.
 */
package com.alrerix.clogic.in.task.antiaddiction.onlineverify;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

public class OnlineVerifyReturnData extends SWProtectFiled {

    @SerializedName("verify")
    public String verify;

    @SerializedName("time")
    public String time;

    @SerializedName("sign")
    public String sign;

    @SerializedName("vsign")
    public String vsign;

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public String getVerify() {
        return verify;
    }

    public String getVsign() {
        return vsign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setVsign(String vsign) {
        this.vsign = vsign;
    }
}
