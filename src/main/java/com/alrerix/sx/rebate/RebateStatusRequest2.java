/*
 * Picks a rebate status endpoint from the API version and sends the host and server ids. Versions
 * of 6 and above get a versioned status URL, and anything else gets a fixed older init endpoint.
 */
package com.alrerix.sx.rebate;

import android.app.Activity;
import android.text.TextUtils;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class RebateStatusRequest2 extends BaseRequest {

    private String serverId;
    private String hostId;
    private String apiVersion;

    public RebateStatusRequest2(Activity context, String hostId, String serverId, String apiVersion) {
        super(context);
        this.serverId = serverId;
        this.hostId = hostId;
        this.apiVersion = apiVersion;
    }

    @Override
    public String getUrl() {
        // Null or empty versions skip parsing entirely and take the fallback URL.
        if (!TextUtils.isEmpty(apiVersion)) {
            try {
                int ver = Integer.parseInt(apiVersion);
                // Example: "7" parses to 7, so the query becomes ct=rebatev7&ac=status. "5" parses
                // but is below 6 and drops through to the fallback. "99999999999" overflows int,
                // so parseInt throws and also falls back.
                if (ver >= 6) {
                    return String.format("https://sdk.example/rebate/?ct=rebatev%s&ac=status", apiVersion);
                }
            } catch (Exception ex) {
                // a non-numeric version falls back to the default endpoint
            }
        }
        // Fallback for every version that is missing, unparsable or below 6.
        return "https://sdk.example/rebate/?ct=rebatev3&ac=initNew";
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        paramMap.putIfNotEmpty("hid", hostId);
        paramMap.putIfNotEmpty("serverid", serverId);
        return paramMap;
    }
}
