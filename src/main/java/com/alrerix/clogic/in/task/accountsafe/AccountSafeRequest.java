/*
 * Request that binds a phone number to the current account. It adds the account id, phone and
 * verification code to the base parameters and targets the user bind action.
 */
package com.alrerix.clogic.in.task.accountsafe;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

public class AccountSafeRequest extends RequestData {
    
    public final String phone;
    
    public final String verifyCode;
    
    public AccountSafeRequest(Activity activity, String account, String code) {
        super(activity);
        phone = account;
        verifyCode = code;
    }
    
    @Override
    public RequestMap buildRequestParams() {
        RequestMap reqMap = super.buildRequestParams();
        SWUser user = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String cacheId = SharedPreferenceHelper.getUserId(mContext);
        // The signed-in user's id takes priority; the id cached in preferences is used only when
        // no user is signed in, although it is read in both cases.
        reqMap.putParameter("rid", user != null ? user.getUserId() : cacheId);
        reqMap.putParameter("phone", phone);
        reqMap.putParameter("verify", verifyCode);
        return reqMap;
    }
    
    @Override
    public String getRequestUrl() {
        // The action query is appended exactly as written, so the base URL must already end with a
        // '?' or '&' separator.
        return baseUrl().concat("ct=user&ac=bind");
    }
}
