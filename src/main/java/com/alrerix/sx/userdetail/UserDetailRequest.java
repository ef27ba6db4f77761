/*
 * Fetches the current user's details from user/detail, sending the user id as rid.
 */
package com.alrerix.sx.userdetail;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class UserDetailRequest extends BaseRequest {

    public UserDetailRequest(Activity context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl()
                .concat("ct=user&ac=detail");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        SWUser user = SdkSession.getInstance().getUser();
        // The live session user is preferred; without one the id saved in PrefsStore is used, so a
        // request can still be built after the session was lost.
        String uid = user != null ? user.getUserId() : PrefsStore.getUserId(context);

        paramMap.putIfNotEmpty("rid", uid);

        return paramMap;
    }
}
