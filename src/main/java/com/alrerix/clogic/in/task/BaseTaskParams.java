package com.alrerix.clogic.in.task;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the Gson models of the server's answers: the answer's message.
 */
public class BaseTaskParams {
    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }
}
