/*
 * Request for the ad parameters endpoint: appends the query "ct=info&ac=advParams" to the common
 * base URL and sends the superclass's common parameters unchanged.
 */
package com.alrerix.sx.adconfig;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class AdParamsRequest extends BaseRequest {


    public AdParamsRequest(Activity activity) {
        super(activity);
    }

    @Override
    public String getUrl() {
        return  getCommonUrl().concat("ct=info&ac=advParams");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        return paramMap;
    }
}
