/*
 * Carries an error code and message, set through the constructor or the setters; toString prints
 * both for logs, with msg in quotes.
 */
package com.alrerix.sdk.entity;

/**
 * The error a game's SWCallback gets: a code and a message.
 */
public class SWError {
    private int code;
    private String msg;

    public SWError() {
    }

    public SWError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // A null msg prints as the text null inside the quotes, e.g. SWError{code=0, msg='null'}.
        return "SWError{code=" + code + ", msg='" + msg + "'}";
    }
}
