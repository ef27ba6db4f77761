/*
 * Claims a specific exchange configuration, identified by confId, for a role via
 * rebatev6/exchangeConfGrabAli. It sends the same user, host, server and role fields as the status
 * request plus confid.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class ExchangeConfGrabRequest extends BaseRequest {

    private String userId;
    private String hostId;
    private String serverId, serverName, roleId, roleName, roleLevel, confId;

    /**
     * All eight identifiers are strings in a fixed positional order. Keep callers aligned with it,
     * because a misplaced argument is not caught by the compiler.
     */
    public ExchangeConfGrabRequest(Activity context, String userId, String hostId, String serverId, String serverName, String roleId, String roleName, String roleLevel, String confId) {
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
                .concat("ct=rebatev6&ac=exchangeConfGrabAli");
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
        // confid names the configuration being claimed and is the one key that separates this
        // call's parameters from the auth status call.
        paramMap.putIfNotEmpty("confid", confId);

        return paramMap;
    }
}
