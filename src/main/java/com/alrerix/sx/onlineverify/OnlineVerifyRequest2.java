/*
 * Builds the online verification request: the URL appends a fixed user/onlineVerify query to the
 * common base, and the common parameters gain an rid. PlayTimeMonitor.verifyToken sends it, and
 * VerifyTokenCallback handles the reply.
 */
package com.alrerix.sx.onlineverify;

import android.content.Context;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class OnlineVerifyRequest2 extends BaseRequest {


    public OnlineVerifyRequest2(Context context2) {
        super(context2);
    }

    @Override
    public String buildEncodedData() {
        return super.buildEncodedData();
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=user&ac=onlineVerify");
    }


    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        SWUser user = SdkSession.getInstance().getUser();
        String userId = PrefsStore.getUserId(context);
        // Prefers the session user's id and falls back to the id kept in PrefsStore when no user
        // is in the session; the stored id is read either way.
        paramMap.putIfNotEmpty("rid", user != null ? user.getUserId() : userId);
        return paramMap;
    }

}
