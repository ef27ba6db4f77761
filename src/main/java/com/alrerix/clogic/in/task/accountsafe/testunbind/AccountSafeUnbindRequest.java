/*
 * Request that unbinds a phone number from the current account. It sends the same account id,
 * phone and verification code parameters as the bind request, but targets the user unbind action.
 */
package com.alrerix.clogic.in.task.accountsafe.testunbind;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

public class AccountSafeUnbindRequest extends RequestData {
    
    public final String phone;
    
    public final String verifyCode;
    
    public AccountSafeUnbindRequest(Activity activity, String account, String code) {
        super(activity);
        phone = account;
        verifyCode = code;
    }
    
    @Override
    public RequestMap buildRequestParams() {
        RequestMap reqMap = super.buildRequestParams();
        SWUser user = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String cacheId = SharedPreferenceHelper.getUserId(mContext);
        // The id of the logged-in user takes priority; the preference-cached id applies only when
        // no user is logged in, although it is always read.
        reqMap.putParameter("rid", user != null ? user.getUserId() : cacheId);
        reqMap.putParameter("phone", phone);
        reqMap.putParameter("verify", verifyCode);
        return reqMap;
    }
    
    @Override
    public String getRequestUrl() {
        // The action query is concatenated directly, so any '?' or '&' separator has to come from
        // the end of the base URL.
        return baseUrl().concat("ct=user&ac=unbind");
    }
}
