/*
 * Stand-in for the CPS SDK's order and pay log (com.cy.cpssdk.bean.CyCpsSdkPayLogBean), filled by
 * SWCyCpsSdkImp through its setters; its text lists the fields it was given.
 */
package com.cy.cpssdk.bean;

public class CyCpsSdkPayLogBean {
    private String openId;
    private String goodsName;
    private String goodsId;
    private String playerId;
    private String playerName;
    private String serverId;
    private String serverName;
    private String level;
    private String vipLevel;
    private String orderId;
    private long paySuccessTime;
    private int payType;
    private int amount;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaySuccessTime(long paySuccessTime) {
        this.paySuccessTime = paySuccessTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "orderId=" + orderId + " amount=" + amount + " payType=" + payType + " openId=" + openId
                + " goodsId=" + goodsId + " goodsName=" + goodsName + " playerId=" + playerId + " playerName=" + playerName
                + " serverId=" + serverId + " serverName=" + serverName + " level=" + level + " vipLevel=" + vipLevel
                + (paySuccessTime == 0 ? "" : " paySuccessTime=" + paySuccessTime);
    }
}
