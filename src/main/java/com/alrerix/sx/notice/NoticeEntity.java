/*
 * Holds a notice response whose JSON keys content, sign, hasnotice and time are mapped onto fields
 * by Gson's SerializedName annotations; every field is a String.
 */
package com.alrerix.sx.notice;

import com.google.gson.annotations.SerializedName;

public class NoticeEntity {
    @SerializedName("content")
    private String content;
    @SerializedName("sign")
    private String sign;
    /**
     * The JSON key is all lower case while the field is hasNotice, so the annotation is what links
     * them; the value arrives as text, not a boolean.
     */
    @SerializedName("hasnotice")
    private String hasNotice;
    @SerializedName("time")
    private String time;

    public String getContent() {
        return content ;
    }

    public String getSign() {
        return sign;
    }

    public String getHasNotice() {
        return hasNotice;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setHasNotice(String hasNotice) {
        this.hasNotice = hasNotice;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
