/*
 * Builds the change-password request. The phone, new password, its repeat and the verify code are
 * captured at construction. They are sent together with the user id on top of the parent's base
 * parameters, to the editPassword action under the parent's base URL.
 */
package com.alrerix.clogic.in.task.changepassword;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

public class ChangePasswordRequest extends RequestData {

    public final String phone;
    public final String password;
    public final String passwordAgain;
    public final String verifyCode;

    public ChangePasswordRequest(Activity context, String phone, String password, String passwordAgain, String verifyCode) {
        super(context);
        this.phone = phone;
        this.password = password;
        this.passwordAgain = passwordAgain;
        this.verifyCode = verifyCode;
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap map = super.buildRequestParams();
        SWUser loginSwUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String userId = SharedPreferenceHelper.getUserId(mContext);
        // Uses the same id choice as OnlineVerifyRequest: the cached login user's id, or else the
        // one saved in shared preferences.
        map.putParameter("rid", loginSwUser != null ? loginSwUser.getUserId() : userId);
        map.putParameter("phone", phone);
        map.putParameter("password", password);
        // Both password entries are sent as given; nothing here compares them or checks them for
        // null or empty values.
        map.putParameter("repassword", passwordAgain);
        map.putParameter("verify", verifyCode);
        return map;
    }

    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=user&ac=editPassword");
    }
}
