/*
 * Sends a password change. The four values given at construction are held immutable and added to
 * the common parameters together with an rid. The URL appends a user/editPassword query to the
 * common base.
 */
package com.alrerix.sx.password;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class ChangePasswordRequest extends BaseRequest {
    private final String phone;
    private final String password;
    private final String repassword;
    private final String verifyCode;

    /**
     * Values are only stored here; they reach the request when getCommonParams runs.
     */
    public ChangePasswordRequest(Activity activity, String phone, String password, String repassword,
            String verifyCode) {
        super(activity);
        this.phone = phone;
        this.password = password;
        this.repassword = repassword;
        this.verifyCode = verifyCode;
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=user&ac=editPassword");
    }


    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        SWUser user = SdkSession.getInstance().getUser();
        String userId = PrefsStore.getUserId(context);
        // rid follows the same rule as the online verify request: the session user's id first, the
        // stored id otherwise.
        paramMap.putIfNotEmpty("rid", user != null ? user.getUserId() : userId);
        paramMap.putIfNotEmpty("phone", phone);
        paramMap.putIfNotEmpty("password", password);
        paramMap.putIfNotEmpty("repassword", repassword);
        paramMap.putIfNotEmpty("verify", verifyCode);
        return paramMap;
    }



}
