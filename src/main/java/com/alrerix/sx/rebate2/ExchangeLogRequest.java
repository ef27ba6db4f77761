/*
 * Fetches a role's exchange history from rebatev6/exchangeLog. It sends only the user, host,
 * server and role ids as rid, hid, serverid and roleid.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class ExchangeLogRequest extends BaseRequest {

    private String userId;
    private String hostId;
    private String serverId, roleId;

    /**
     * Callers pass serverId before roleId; both are strings, so reversing them would silently
     * query another role's log.
     */
    public ExchangeLogRequest(Activity context, String userId, String hostId, String serverId, String roleId) {
        super(context);
        this.userId = userId;
        this.hostId = hostId;
        this.roleId = roleId;
        this.serverId = serverId;
        this.roleId = roleId;
    }

    @Override
    public String getUrl() {
        return getRebateUrl()
                .concat("ct=rebatev6&ac=exchangeLog");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        // Server and role names and level are not sent here, unlike the exchange and status calls.
        paramMap.putIfNotEmpty("rid", userId);
        paramMap.putIfNotEmpty("hid", hostId);
        paramMap.putIfNotEmpty("serverid", serverId);
        paramMap.putIfNotEmpty("roleid", roleId);

        return paramMap;
    }

}
