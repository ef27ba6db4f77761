/*
 * Defines the activate call, built from a Context, which sends the default RequestData parameters
 * unchanged and adds the system activate action to the base URL.
 */
package com.alrerix.clogic.in.task.activte;

import android.content.Context;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class ActivateRequest extends RequestData {
    public ActivateRequest(Context context) {
        super(context);
    }

    @Override
    public RequestMap buildRequestParams() {
        return super.buildRequestParams();
    }

    @Override
    public String getRequestUrl() {
        return baseUrl()
                .concat("ct=system&ac=activate");
    }
}
