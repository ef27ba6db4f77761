/*
 * Fetches SDK content from info/sdkContent with no parameters beyond those the base request
 * supplies.
 */
package com.alrerix.sx.sdkcontent;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class SdkContentRequest extends BaseRequest {

    public SdkContentRequest(Activity context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl()
                .concat("ct=info&ac=sdkContent");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        return paramMap;
    }
}
