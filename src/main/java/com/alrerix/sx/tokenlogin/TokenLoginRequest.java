/*
 * Logs in with a username and token via user/tokenLogin. Both values are fixed at construction and
 * added to the base parameters.
 */
package com.alrerix.sx.tokenlogin;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class TokenLoginRequest extends BaseRequest {

    private final String username;
    private final String token;

    public TokenLoginRequest(Activity context, String username, String token) {
        super(context);
        this.username = username;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return getCommonUrl()
                .concat("ct=user&ac=tokenLogin");
    }

    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        // The credentials go in the same map as the base parameters, not in the URL query string.
        paramMap.putIfNotEmpty("username", username);
        paramMap.putIfNotEmpty("token", token);
        return paramMap;
    }
}
