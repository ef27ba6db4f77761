/*
 * Holds update details decoded by Gson from a server reply, each field filled from its annotated
 * JSON key. Unlike the other reply classes here, it does not extend BaseTaskParams.
 */
package com.alrerix.sx.update;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {
    @SerializedName("sign")
    private String sign;
    @SerializedName("url")
    private String url;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private String time;
    /**
     * The only int field. A reply without isforceupdate leaves it at 0, and a reply with 1 sets it
     * to 1, so it is compared as a number rather than a string.
     */
    @SerializedName("isforceupdate")
    private int forceUpdate;

    @SerializedName("md5")
    private String md5;

    /**
     * Kept as text, so a size such as 1048576 must be parsed before use.
     */
    @SerializedName("filesize")
    private String fileSize;

    public String getUrl(){
        return url;
    }
    public void setForceUpdate(int forceUpdate){
        this.forceUpdate = forceUpdate;
    }
    public int getForceUpdate(){
        return forceUpdate;
    }
    public String getFileSize(){
        return fileSize;
    }
    public String getMd5(){
        return md5;
    }
    public void setTime(String time){
        this.time = time;
    }
    public void setUrl(String url){
        this.url = url;
    }
    public String getContent(){
        return content;
    }
    public void setMd5(String md5){
        this.md5 = md5;
    }
    public void setFileSize(String fileSize){
        this.fileSize = fileSize;
    }
    public void setSign(String sign){
        this.sign = sign;
    }
    public String getSign(){
        return sign;
    }
    public String getTime(){
        return time;
    }
    public void setContent(String content){
        this.content = content;
    }
}
