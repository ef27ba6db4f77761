/*
 * Collects one order's details as strings through paired getters and setters. Nothing here checks,
 * trims or converts a value, so any field the caller leaves unset stays null. Numeric-looking
 * fields such as levels and balance are held as text as well, so their meaning is left to whoever
 * reads them.
 */
package com.alrerix.sdk.entity;

/**
 * An order as the game hands it to SWOutSdk.pay; gamecno is the game's own order number.
 */
public class SWPayEntity {
    /**
     * DefaultGame.pay sets this from its argument, together with gamecno, roleId and serverId, and
     * leaves every other field null.
     */
    private String productId;
    private String productName;
    private String productDesc;
    private String uid;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String vipLevel;
    private String serverId;
    private String serverName;
    /**
     * DefaultGame builds a fresh value for each order as G followed by System.nanoTime(), so two
     * pays in one test never share a number.
     */
    private String gamecno;
    private String channel;
    /**
     * Stored as text, so a balance of 100 is passed on as the string 100, not as a number.
     */
    private String balance;
    private String currency;
    /**
     * Free-form text carried with the order; nothing here limits its length or format.
     */
    private String extraData;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getGamecno() {
        return gamecno;
    }

    public void setGamecno(String gamecno) {
        this.gamecno = gamecno;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
