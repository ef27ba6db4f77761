/*
 * Holds the single agetype value that Gson reads from a server reply, kept as text, with a getter
 * and setter over it.
 */
package com.alrerix.sx.gameextends;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class AgeInfo extends BaseTaskParams{

    public String getAgeType() {
        return agetype;
    }

    public void setAgeType(String agetype) {
        this.agetype = agetype;
    }

    @SerializedName("agetype")
    private String agetype;

}
