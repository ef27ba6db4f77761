/*
 * Holds a site and content string pair read from or written to JSON through Gson. toString prints
 * both values for logging.
 */
package com.alrerix.sx.sdkcontent;

import com.google.gson.annotations.SerializedName;

import com.alrerix.clogic.in.task.BaseTaskParams;

public class SdkContentData extends BaseTaskParams {

    @SerializedName("site")
    private String site;
    @SerializedName("content")
    private String content;

    public String getSite() {
        return site;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SdkContentInnerData{" +
                "site='" + site + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    public void setSite(String site) {
        this.site = site;
    }



}
