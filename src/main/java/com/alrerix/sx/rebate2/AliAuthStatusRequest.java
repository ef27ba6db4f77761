/*
 * Checks Alipay authorization status for a player's role. It posts to rebatev6/authStatus with the
 * user, host and server ids, plus the server and role details taken at construction.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class AliAuthStatusRequest extends BaseRequest {

    private String userId;
    private String hostId;
    /**
     * Role and server fields are plain strings; roleLevel is passed through as text, not parsed as
     * a number.
     */
    private String serverId, serverName, roleId, roleName, roleLevel;

    /**
     * The argument order must match exactly, since all seven identifiers are strings and a swap
     * would compile but send wrong values.
     */
    public AliAuthStatusRequest(Activity context, String userId, String hostId, String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        super(context);
        this.userId = userId;
        this.hostId = hostId;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    @Override
    public String getUrl() {
        return getRebateUrl()
                .concat("ct=rebatev6&ac=authStatus");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        // Keys are rid, hid, serverid, servername, roleid, rolename and rolelevel, added after the
        // base parameters.
        paramMap.putIfNotEmpty("rid", userId);
        paramMap.putIfNotEmpty("hid", hostId);
        paramMap.putIfNotEmpty("serverid", serverId);
        paramMap.putIfNotEmpty("servername", serverName);
        paramMap.putIfNotEmpty("roleid", roleId);
        paramMap.putIfNotEmpty("rolename", roleName);
        paramMap.putIfNotEmpty("rolelevel", roleLevel);

        return paramMap;
    }
}
