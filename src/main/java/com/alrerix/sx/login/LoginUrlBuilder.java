/*
 * Login request built on BaseRequest. It appends the user login action to the common URL and adds
 * uid and token to the common parameters.
 */
package com.alrerix.sx.login;

import android.content.Context;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class LoginUrlBuilder extends BaseRequest {
    String token;
    String uid;

    public LoginUrlBuilder(final Context context, String uid, String token) {
        super(context);
        this.uid = uid;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=user&ac=fusionLogin");
    }

    @Override
    protected ParamMap getCommonParams() {
        final ParamMap params = super.getCommonParams();
        // Both values are put without an emptiness check, unlike the putIfNotEmpty calls in
        // PayUrlBuilder.
        params.put("uid", uid);
        params.put("token", token);
        return params;
    }

}
