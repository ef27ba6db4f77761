/*
 * Holds the time, show and offline integers that Gson reads from an anti-addiction data object. A
 * field missing from the JSON stays 0. The getters and setters read and write those fields
 * directly.
 */
package com.alrerix.clogic.in.task.antiaddiction;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

public class AntiResponseReturnData extends SWProtectFiled {
    @SerializedName("time")
    public int time;

    @SerializedName("show")
    public int show;

    @SerializedName("offline")
    public int offline;

    public int getOffline() {
        return offline;
    }

    public int getShow() {
        return show;
    }

    public int getTime() {
        return time;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
