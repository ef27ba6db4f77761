/*
 * Gson-mapped settings with integer fields "show", "time" and "offline". Each is 0 when its key is
 * absent, and the class only stores and returns them.
 */
package com.alrerix.sx.request2;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class FloatWindowConfig extends BaseTaskParams {

    @SerializedName("show")
    private int show;

    @SerializedName("time")
    private int time;

    @SerializedName("offline")
    private int offline;

    public int getOffline() {
        return offline;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getShow() {
        return show;
    }

    public int getTime() {
        return time;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }
}
