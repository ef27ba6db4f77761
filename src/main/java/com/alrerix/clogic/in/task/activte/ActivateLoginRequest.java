/*
 * Defines the activate-login call, which sends the default parameters from RequestData unchanged
 * and adds the system activateLogin action to the base URL.
 */
package com.alrerix.clogic.in.task.activte;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class ActivateLoginRequest extends RequestData {
    public ActivateLoginRequest(Activity activity) {
        super(activity);
    }

    @Override
    public RequestMap buildRequestParams() {
        return super.buildRequestParams();
    }

    @Override
    public String getRequestUrl() {
        return baseUrl()
                .concat("ct=system&ac=activateLogin");
    }
}
