/*
 * Holds one order: role, server, product, price, order id and extra data as strings, plus the
 * Context that AlreRix.pay attaches before storing the order in the session. No field is checked
 * or parsed, and only toString does any work.
 */
package com.alrerix.clogic.out;

import android.content.Context;

/**
 * An order inside the SDK, built from the game's SWPayEntity.
 */
public class SWPay {
    /**
     * Like every field except context, a plain string with no validation; null stays null.
     */
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String level;
    private String vip;
    /**
     * Kept as text, never converted to a number.
     */
    private String balance;
    private String currency;
    private String productId;
    private String productName;
    private String productDesc;
    private String orderId;
    private String extraData;
    /**
     * The price stays a string such as "6.00"; no arithmetic is done on it here.
     */
    private String price;
    /**
     * Stored as given; nothing in this class sets it.
     */
    private String channel;
    /**
     * Set to the paying activity by AlreRix.pay, and left out of toString.
     */
    private Context context;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Not copied: the order keeps a reference to the given Context for as long as it is held.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public String toString() {
        // Lists every field except context in declaration order; a null field prints as "null",
        // e.g. "roleId=null".
        return "SWPay{" + "roleId=" + roleId + ", roleName=" + roleName + ", serverId=" + serverId + ", serverName=" + serverName + ", level=" + level + ", vip=" + vip + ", balance=" + balance + ", currency=" + currency + ", productId=" + productId + ", productName=" + productName + ", productDesc=" + productDesc + ", orderId=" + orderId + ", extraData=" + extraData + ", price=" + price + ", channel=" + channel + "}";
    }
}
