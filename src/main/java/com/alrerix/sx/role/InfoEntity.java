/*
 * Holds an info response with two strings, info and show, mapped by Gson; show is text rather than
 * a boolean, so callers compare its value themselves.
 */
package com.alrerix.sx.role;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class InfoEntity extends BaseTaskParams {
    @SerializedName("info")
    private String info;
    @SerializedName("show")
    private String show;

    public String getInfo() {
        return info;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
