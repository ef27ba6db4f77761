/*
 * Requests a stored code for a role from rebatev6/storeCode. It sends the user, host, server and
 * role ids.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class StoreCodeRequest extends BaseRequest {

    private String userId;
    private String hostId;
    private String serverId, roleId;

    /**
     * serverId precedes roleId among the string arguments; reversing them compiles but sends
     * mismatched ids.
     */
    public StoreCodeRequest(Activity context, String userId, String hostId, String serverId, String roleId) {
        super(context);
        this.userId = userId;
        this.hostId = hostId;
        this.serverId = serverId;
        this.roleId = roleId;
    }

    @Override
    public String getUrl() {
        return getRebateUrl()
                .concat("ct=rebatev6&ac=storeCode");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        paramMap.putIfNotEmpty("rid", userId);
        paramMap.putIfNotEmpty("hid", hostId);
        paramMap.putIfNotEmpty("serverid", serverId);
        paramMap.putIfNotEmpty("roleid", roleId);

        return paramMap;
    }

}
