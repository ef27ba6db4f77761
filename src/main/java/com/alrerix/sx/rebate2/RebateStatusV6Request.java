/*
 * Queries rebate status through the rebatev6/status endpoint for a host and server. It adds hid,
 * serverid and a constant cp flag to the base parameters.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class RebateStatusV6Request extends BaseRequest {

    private String hostId, serverId;

    public RebateStatusV6Request(Activity context, String hostId, String serverId) {
        super(context);
        this.hostId = hostId;
        this.serverId = serverId;
    }

    @Override
    public String getUrl() {
        return getRebateUrl()
                .concat("ct=rebatev6&ac=status");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        paramMap.putIfNotEmpty("hid", hostId);
        paramMap.putIfNotEmpty("serverid", serverId);
        // cp is hard-coded to "1" on every call, so no caller can turn it off.
        paramMap.putIfNotEmpty("cp", "1");

        return paramMap;
    }
}
