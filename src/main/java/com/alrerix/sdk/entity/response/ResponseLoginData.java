/*
 * Holds the login result returned to the game. Setters keep the field's m prefix, as in setmUid,
 * while getters drop it, as in getUid; time and clientstatus use plain names for both.
 */
package com.alrerix.sdk.entity.response;

/**
 * What a game's login callback gets: the user id, the login signature and its time, and the age.
 */
public class ResponseLoginData {
    private String mUid;
    private String mUsername;
    private String mIsNew;
    private String mAge;
    private String mVsign;
    private String time;
    private String clientstatus;

    public String getUid() {
        return mUid;
    }

    public void setmUid(String uid) {
        this.mUid = uid;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setmUsername(String username) {
        this.mUsername = username;
    }

    public String getIsNew() {
        return mIsNew;
    }

    public void setmIsNew(String isNew) {
        this.mIsNew = isNew;
    }

    public String getAge() {
        return mAge;
    }

    /**
     * Takes an int and stores its decimal text, so setmAge(18) makes getAge return 18 as a string;
     * this setter cannot reset the age to null.
     */
    public void setmAge(int age) {
        this.mAge = String.valueOf(age);
    }

    public String getVsign() {
        return mVsign;
    }

    public void setmVsign(String vsign) {
        this.mVsign = vsign;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClientstatus() {
        return clientstatus;
    }

    public void setClientstatus(String clientstatus) {
        this.clientstatus = clientstatus;
    }

    /**
     * Labels drop the m prefix, e.g. uid= for mUid, and unset fields print as null.
     */
    @Override
    public String toString() {
        return "ResponseLoginData{uid=" + mUid + ", username=" + mUsername + ", isNew=" + mIsNew + ", age=" + mAge
                + ", vsign=" + mVsign + ", time=" + time + ", clientstatus=" + clientstatus + "}";
    }
}
