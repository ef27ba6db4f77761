/*
 * Requests the info/forceUpdate action from the shared base URL, sending the inherited common
 * parameters without adding any.
 */
package com.alrerix.sx.update;

import android.content.Context;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class ForceUpdateTask extends BaseRequest {
    public ForceUpdateTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=info&ac=forceUpdate");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();
        return params;
    }
}
