/*
 * Stand-in for the channel SDK (com.sboran.game.sdk), a sign-in/billing service that can't be had
 * here. The role VelteRaSdk.sendRole reports through SdkManager.reportGameRole; it only holds the
 * values set on it.
 */
package com.sboran.game.sdk.data.bean;

/**
 * Only stores what its setters receive; just roleId, roleLevel and uploadType can be read back,
 * and toString lists every field, giving null or 0 for any never set.
 */
public class GameRoleInfo {

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private long roleCTime;
    private int balance;
    private String roleVip;
    private String reincarnation;
    private String fightingCapacity;
    private String partyName;
    private int uploadType;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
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

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    public void setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
    }

    public void setFightingCapacity(String fightingCapacity) {
        this.fightingCapacity = fightingCapacity;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    @Override
    public String toString() {
        return "GameRoleInfo{serverId=" + serverId + ", serverName=" + serverName + ", roleId=" + roleId
                + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", roleCTime=" + roleCTime
                + ", balance=" + balance + ", roleVip=" + roleVip + ", reincarnation=" + reincarnation
                + ", fightingCapacity=" + fightingCapacity + ", partyName=" + partyName
                + ", uploadType=" + uploadType + "}";
    }
}
