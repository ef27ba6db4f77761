/*
 * Base class for anti-addiction requests. It sends a JSON body that holds only the user id and the
 * online verify code, and marks the request with the method name "POST_ANTI". It is built with a
 * null context. Subclasses supply only the URL.
 */
package com.alrerix.clogic.in.task.antiaddiction;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

import org.json.JSONObject;

public abstract class AntiRequestData extends RequestData {

    public AntiRequestData() {
        super(null);
    }

    @Override
    public RequestMap buildRequestParams() {
        // Starts from a new map instead of the one from super.buildRequestParams, so none of the
        // default RequestData parameters are sent.
        RequestMap params = new RequestMap();
        SWUser curSwUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String userId = SharedPreferenceHelper.getUserId(mContext);
        // A cached logged-in user replaces the id read from preferences. The context passed for
        // that read is the null given to the constructor.
        if (curSwUser != null) {
            userId = curSwUser.getUserId();
        }
        params.putParameter("rid", userId);
        String onlineVerifyCode = RuntimeCacheHelper.getInstance().getOnlineVerifyCode();
        params.putParameter("verify", onlineVerifyCode);
        return params;
    }

    @Override
    public String getRequestParams() {
        // Turns the map into a flat JSON object with the keys rid and verify, and logs it at debug
        // level before returning it.
        JSONObject jsonObject = new JSONObject(buildRequestParams());
        String rawRequest = jsonObject.toString();
        SWLogger.d("anti-rawRequest : " + rawRequest);
        return rawRequest;
    }

    @Override
    public abstract String getRequestUrl();

    @Override
    public String getRequestMethod() {
        return "POST_ANTI";
    }
}
