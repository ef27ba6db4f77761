/*
 * Receives a rebate reward for a role through rebatev6/receive. It sends the user, host, server
 * and role details plus confid, in the same keys as the configuration grab request.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class RebateReceiveRequest extends BaseRequest {

    private String userId;
    private String hostId;
    private String serverId, serverName, roleId, roleName, roleLevel, confId;

    /**
     * The positional string arguments follow the same order as the grab request; keep both in step
     * when one changes.
     */
    public RebateReceiveRequest(Activity context, String userId, String hostId, String serverId, String serverName, String roleId, String roleName, String roleLevel, String confId) {
        super(context);
        this.userId = userId;
        this.hostId = hostId;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.confId = confId;
    }

    @Override
    public String getUrl() {
        return getRebateUrl()
                .concat("ct=rebatev6&ac=receive");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        paramMap.putIfNotEmpty("rid", userId);
        paramMap.putIfNotEmpty("hid", hostId);
        paramMap.putIfNotEmpty("serverid", serverId);
        paramMap.putIfNotEmpty("servername", serverName);
        paramMap.putIfNotEmpty("roleid", roleId);
        paramMap.putIfNotEmpty("rolename", roleName);
        paramMap.putIfNotEmpty("rolelevel", roleLevel);
        // confid selects which rebate configuration is being received.
        paramMap.putIfNotEmpty("confid", confId);

        return paramMap;
    }
}
