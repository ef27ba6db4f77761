/*
 * Loads rebate display data for a role from rebatev6/show. It sends rid, hid, serverid, roleid and
 * typeid, where typeid picks which kind of rebate content to show.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class RebateShowRequest extends BaseRequest {

    private String userId;
    private String hostId;
    private String serverId;
    private String roleId;
    private String typeId;

    /**
     * Five string identifiers in fixed order after the context; userId comes first and typeId
     * last.
     */
    public RebateShowRequest(Activity context, String userId, String hostId, String serverId, String roleId, String typeId) {
        super(context);
        this.userId = userId;
        this.hostId = hostId;
        this.serverId = serverId;
        this.roleId = roleId;
        this.typeId = typeId;
    }

    @Override
    public String getUrl() {
        return getRebateUrl()
                .concat("ct=rebatev6&ac=show");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        paramMap.putIfNotEmpty("rid", userId);
        paramMap.putIfNotEmpty("hid", hostId);
        paramMap.putIfNotEmpty("serverid", serverId);
        paramMap.putIfNotEmpty("roleid", roleId);
        paramMap.putIfNotEmpty("typeid", typeId);

        return paramMap;
    }

}
