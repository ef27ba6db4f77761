/*
 * Sends the token given to the constructor to the user/flashLogin action along with the common
 * parameters.
 */
package com.alrerix.sx.login2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class FlashLoginTask extends BaseRequest{
    private final String token;
    public FlashLoginTask(Activity context, String token) {
        super(context);
        this.token = token;
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=user&ac=flashLogin");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();
        // Goes through putIfNotEmpty, as the user-id parameters in other requests do.
        params.putIfNotEmpty("token",token);
        return params;
    }
}
