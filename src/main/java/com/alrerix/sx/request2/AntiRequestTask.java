/*
 * Base class for requests sent with the "POST_ANTI" method and a JSON body; subclasses supply only
 * the URL. Its parameters replace the base common parameters rather than extend them. They are
 * just the user id under "rid" and the session page URL under "verify". buildEncodedData
 * serializes that map with JSONObject and logs the raw body.
 */
package com.alrerix.sx.request2;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

import org.json.JSONObject;

public abstract class   AntiRequestTask extends BaseRequest {
    public AntiRequestTask() {
        // The context passed up is null, yet getCommonParams still hands that context to the
        // stored user-id lookup.
        super(null);
    }

    @Override
    public String getHttpMethod() {
        return "POST_ANTI";
    }

    @Override
    public abstract String getUrl() ;

    @Override
    public String buildEncodedData() {
        ParamMap paramMap = getCommonParams();
        String s = new JSONObject(paramMap).toString();
        Logger.logDebug("anti-rawRequest : " + s);
        return s;
    }

    @Override
    protected ParamMap getCommonParams() {

        ParamMap params = new ParamMap();
        SWUser user = SdkSession.getInstance().getUser();
        String userId = PrefsStore.getUserId(context);
        String text = user != null ? user.getUserId() : userId;

        params.putIfNotEmpty("rid", text);
        params.putIfNotEmpty("verify", SdkSession.getInstance().getPageUrl());
        return params;
    }
}
