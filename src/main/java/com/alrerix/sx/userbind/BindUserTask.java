/*
 * Builds the user/bind request with the phone number and verification code added to the base
 * parameters. The user id comes from the session user when present, otherwise from stored
 * preferences. rid, phone and verify are each added with putIfNotEmpty.
 */
package com.alrerix.sx.userbind;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class BindUserTask extends BaseRequest {
    private final String phone;
    private final String verifyCode;

    public BindUserTask(Activity activity, String phone, String verifyCode) {
        super(activity);
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=user&ac=bind");
    }


    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();

        SWUser user = SdkSession.getInstance().getUser();
        String text = PrefsStore.getUserId(context);
        // The stored id is read first and is replaced whenever a session user exists.
        text = user!=null?user.getUserId():text;

        params.putIfNotEmpty("rid", text);
        params.putIfNotEmpty("phone", phone);
        params.putIfNotEmpty("verify", verifyCode);
        return params;
    }
}
