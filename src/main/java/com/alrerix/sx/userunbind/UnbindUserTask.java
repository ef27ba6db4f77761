/*
 * Builds the user/unbind request with the same fields as the bind request: rid, phone, and the
 * verification code under "verify". Each is added with putIfNotEmpty on top of the base
 * parameters. The user id again comes from the session user when present, otherwise from stored
 * preferences.
 */
package com.alrerix.sx.userunbind;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class UnbindUserTask extends BaseRequest {
    private final String phone;
    private final String verifyCode;

    public UnbindUserTask(Activity activity, String phone, String verifyCode) {
        super(activity);
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=user&ac=unbind");
    }


    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();
        SWUser user = SdkSession.getInstance().getUser();
        String text = PrefsStore.getUserId(context);
        // Any non-null session user's id replaces the stored id read just above.
        text = user!=null?user.getUserId():text;

        params.putIfNotEmpty("rid", text);
        params.putIfNotEmpty("phone", phone);
        params.putIfNotEmpty("verify", verifyCode);
        return params;
    }
}
