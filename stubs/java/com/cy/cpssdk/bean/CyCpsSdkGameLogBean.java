/*
 * Stand-in for the CPS SDK's role log (com.cy.cpssdk.bean.CyCpsSdkGameLogBean), filled by
 * SWCyCpsSdkImp through its setters; its text lists the fields it was given.
 */
package com.cy.cpssdk.bean;

public class CyCpsSdkGameLogBean {
    private int type;
    private String openId;
    private String playerId;
    private String playerName;
    private String serverId;
    private String serverName;
    private String vipLevel;
    private String level;
    private int power;
    private int firstAmount;
    private int totalAmount;
    private long playerTime;

    public void setType(int type) {
        this.type = type;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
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

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setFirstAmount(int firstAmount) {
        this.firstAmount = firstAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPlayerTime(long playerTime) {
        this.playerTime = playerTime;
    }

    @Override
    public String toString() {
        return "type=" + type + " openId=" + openId + " playerId=" + playerId + " playerName=" + playerName
                + " serverId=" + serverId + " serverName=" + serverName + " vipLevel=" + vipLevel + " level=" + level
                + " power=" + power + " firstAmount=" + firstAmount + " totalAmount=" + totalAmount
                + " playerTime=" + playerTime;
    }
}
