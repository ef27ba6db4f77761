/*
 * Carries a user's real-name record through Gson: time and sign strings, the name and ID card
 * number, and the integer fields state, adult and age. It is the data form that pairs with the
 * real-name requests' cname and idcard keys.
 */
package com.alrerix.sx.realname;

import com.google.gson.annotations.SerializedName;

import com.alrerix.clogic.in.task.BaseTaskParams;

public class UserIdentity extends BaseTaskParams {

    @SerializedName("time")
    private String time;
    @SerializedName("sign")
    private String sign;
    @SerializedName("idcard")
    private String idCard;
    @SerializedName("cname")
    private String realName;
    /**
     * Kept as primitive ints, so a key missing from the JSON leaves the field at 0 rather than
     * null. Callers cannot tell a missing value from a real zero.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("adult")
    private int adult;
    @SerializedName("age")
    private int age;

    //=======GET===========//
    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getState() {
        return state;
    }

    public int getAdult() {
        return adult;
    }

    public int getAge() {
        return age;
    }



    //======SET==========//
    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * These setters take Integer and unbox it into the int field, so passing null throws
     * NullPointerException instead of clearing the value.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public void setAge(Integer age) {
        this.age = age;
    }
}
