/*
 * Initializes the rebate view for a host and server via rebatev6/init. It adds hid and serverid to
 * the base parameters.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class RebateInitRequest2 extends BaseRequest {

    private String hostId, serverId;

    /**
     * No user or role is passed, so this call depends only on the host and server ids.
     */
    public RebateInitRequest2(Activity context, String hostId, String serverId) {
        super(context);
        this.hostId = hostId;
        this.serverId = serverId;
    }

    @Override
    public String getUrl() {
        return getRebateUrl()
                .concat("ct=rebatev6&ac=init");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        paramMap.putIfNotEmpty("hid", hostId);
        paramMap.putIfNotEmpty("serverid", serverId);

        return paramMap;
    }
}
