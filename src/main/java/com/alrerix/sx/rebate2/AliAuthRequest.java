/*
 * Starts Alipay authorization for the rebate feature. It posts to rebatev6/aliAuth and sends the
 * user id as rid together with the host and server ids.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class AliAuthRequest extends BaseRequest {

    private String userId;
    private String hostId;
    private String serverId;

    public AliAuthRequest(Activity context, String userId, String hostId, String serverId) {
        super(context);
        this.userId = userId;
        this.hostId = hostId;
        this.serverId = serverId;
    }

    @Override
    public String getUrl() {
        // Built on getRebateUrl rather than getCommonUrl, like the other rebatev6 requests, so
        // these calls go to the rebate base address.
        return getRebateUrl()
                .concat("ct=rebatev6&ac=aliAuth");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        paramMap.putIfNotEmpty("rid", userId);
        paramMap.putIfNotEmpty("hid", hostId);
        paramMap.putIfNotEmpty("serverid", serverId);

        return paramMap;
    }
}
