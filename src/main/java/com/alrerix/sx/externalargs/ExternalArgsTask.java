/*
 * Requests the info/externalArgs action from the shared base URL, sending only the inherited
 * common parameters because getCommonParams adds nothing to them.
 */
package com.alrerix.sx.externalargs;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class ExternalArgsTask extends BaseRequest{

    public ExternalArgsTask(Activity context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=info&ac=externalArgs");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();
        return params;
    }
}
