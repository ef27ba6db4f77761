/*
 * A mutable holder for a parsed server reply: an integer code and status, a message, and a JSON
 * data object.
 */
package com.alrerix.sx.request;

import org.json.JSONObject;

public class ResponseData {

    /**
     * Until the setters run, code and status read 0 and message and data read null.
     */
    private int code;
    private String message;
    private int status;
    private JSONObject data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int i) {
        status = i;
    }
    public int getStatus() {
        return status;
    }
    public void setCode(int code1) {
        code = code1;
    }

    public JSONObject getData() {
        return data;
    }

    public void setMessage(String message1) {

        message = message1;
    }

    public void setData(JSONObject data1) {

        data = data1;
    }
}
