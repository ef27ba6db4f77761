/*
 * Holds a role's details as strings for the SDK, with plain getters and setters and a toString
 * that prints every field. No setter validates its input, so an unset field reads back as null.
 */
package com.alrerix.sdk.entity;

/**
 * A game role as the game reports it to the SDK; type is 1 create, 2 login, 3 level up.
 */
public class SWRoleEntity {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String roleLevel;
    private String vipLevel;
    private String userId;
    /**
     * Power, like the levels and balance below, is kept as text; nothing here enforces a numeric
     * form.
     */
    private String power;
    private String currency;
    private String balance;
    /**
     * No date format is enforced here; the string is stored and printed exactly as the game sets
     * it.
     */
    private String roleCreateTime;
    /**
     * Kept as text, so set 1, 2 or 3 as strings; nothing here rejects any other value.
     */
    private String type;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints the fields in declaration order, without quotes, so a role whose name was never set
     * shows roleName=null.
     */
    @Override
    public String toString() {
        return "SWRoleEntity{" + "roleId=" + roleId + ", roleName=" + roleName + ", serverId=" + serverId + ", serverName=" + serverName + ", roleLevel=" + roleLevel + ", vipLevel=" + vipLevel + ", userId=" + userId + ", power=" + power + ", currency=" + currency + ", balance=" + balance + ", roleCreateTime=" + roleCreateTime + ", type=" + type + "}";
    }
}
