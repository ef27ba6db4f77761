/*
 * Asks the user/realNameState endpoint for the current user's real-name verification state. It
 * adds the user id as rid on top of the base request's parameters.
 */
package com.alrerix.sx.realname;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class RealNameStateRequest extends BaseRequest {

    public RealNameStateRequest(Activity context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl()
                .concat("ct=user&ac=realNameState");
    }

    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        SWUser user = SdkSession.getInstance().getUser();
        // Prefer the user held by the live session, and fall back to the id saved in PrefsStore
        // when no session user exists. This lets the query still name a user after the session was
        // lost.
        String uid = user != null ? user.getUserId() : PrefsStore.getUserId(context);

        paramMap.putIfNotEmpty("rid", uid);

        return paramMap;
    }
}
