/*
 * Gson maps each field from the JSON key named in its SerializedName. Renaming a Java field leaves
 * parsing unchanged, but changing an annotation breaks the mapping. Age and adult are ints; every
 * other field stays the string the server sends.
 */
package com.alrerix.clogic.out;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user, as the server's login answers give it.
 */
public class SWUser {
    /**
     * Filled from the JSON key "rid".
     */
    @SerializedName("rid")
    private String userId;
    @SerializedName("username")
    private String userName;
    @SerializedName("token")
    private String token;
    /**
     * Filled from the JSON key "vsign".
     */
    @SerializedName("vsign")
    private String sign;
    @SerializedName("time")
    private String time;
    /**
     * A string as sent, not a boolean.
     */
    @SerializedName("isnew")
    private String isNew;
    @SerializedName("clientstatus")
    private String clientstatus;
    /**
     * Defaults to 0 when the key is absent; a value that is not a number makes Gson throw while
     * parsing.
     */
    @SerializedName("age")
    private int age;
    /**
     * An int from "adult"; like age it stays 0 when the key is missing.
     */
    @SerializedName("adult")
    private int adult;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getClientstatus() {
        return clientstatus;
    }

    public void setClientstatus(String clientstatus) {
        this.clientstatus = clientstatus;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }
}
