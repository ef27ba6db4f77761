package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One saved account per row. autoLogin, loginType and updateTime are stored as integers and may
 * not be null; password, userName and token are text and may be.
 */
@Entity(tableName = "SWUserTable")
public class UserEntity {

    /**
     * Leave id at 0 for a new user so that insertion assigns one.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int autoLogin;
    private String password;
    private String userName;
    private String token;
    private int loginType;
    private int updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(int autoLogin) {
        this.autoLogin = autoLogin;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }
}
