/*
 * Builds the activate-login request by adding the system/activateLogin action to the shared base
 * URL. It sends only the base class's common parameters.
 */
package com.alrerix.sx.activate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class ActivateLoginTask extends BaseRequest {
    public ActivateLoginTask(Activity activity) {
        super(activity);
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=system&ac=activateLogin");
    }


    @Override
    protected ParamMap getCommonParams() {
        return super.getCommonParams();
    }
}
