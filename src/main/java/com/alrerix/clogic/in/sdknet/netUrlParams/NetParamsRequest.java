/*
 * Request for the intro info endpoint; it appends ct=info&ac=intro to the RequestData base URL and
 * keeps the inherited parameters unchanged.
 */
package com.alrerix.clogic.in.sdknet.netUrlParams;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;

public class NetParamsRequest extends RequestData {

    public NetParamsRequest(Activity context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=info&ac=intro");
    }
}
