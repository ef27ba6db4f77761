/*
 * Holds one role report that AlreRix.sendRole passes to RoleReportRequest. Apart from the int
 * reportType, every field is an unchecked string, so the format of values such as level or create
 * time is left to the caller.
 */
package com.alrerix.clogic.out;

/**
 * A role report inside the SDK; reportType is 1 create, 2 login, 3 level up.
 */
public class SWRole {
    /**
     * Defaults to 0 if never set, which is none of the three listed report types.
     */
    private int reportType;
    private String roleId;
    private String roleName;
    /**
     * Kept as text; no time format is checked.
     */
    private String roleCreateTime;
    private String serverId;
    private String serverName;
    private String level;
    private String vip;
    /**
     * A string like the other numeric-looking fields, passed on as given.
     */
    private String power;
    private String balance;
    private String currency;

    public int getReportType() {
        return reportType;
    }

    /**
     * Any int is accepted; nothing limits it to 1, 2 or 3.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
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

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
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

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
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
}
