/*
 * Builds the online-verify request, which asks the server for a verify code for the current user.
 * The parent supplies the base parameters and the URL prefix, and this class adds only the user id
 * and the action query.
 */
package com.alrerix.clogic.in.task.antiaddiction.onlineverify;

import android.content.Context;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

public class OnlineVerifyRequest extends RequestData {

    public OnlineVerifyRequest(Context context) {
        super(context);
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap map = super.buildRequestParams();

        SWUser loginSwUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String userId = SharedPreferenceHelper.getUserId(mContext);

        // Uses the cached login user's id when a user is cached, and otherwise falls back to the
        // id read from shared preferences.
        map.putParameter("rid", loginSwUser != null ? loginSwUser.getUserId() : userId);
        return map;
    }

    @Override
    public String getRequestParams() {
        // Adds nothing to the parent's rendering of the parameters.
        return super.getRequestParams();
    }

    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=user&ac=onlineVerify");
    }
}
