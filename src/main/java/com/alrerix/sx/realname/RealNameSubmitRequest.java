/*
 * Submits a real name and ID card number to the user/realName endpoint for the current user. The
 * constructor captures both values, and getCommonParams later adds them, as cname and idcard, next
 * to rid and the base parameters.
 */
package com.alrerix.sx.realname;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class RealNameSubmitRequest extends BaseRequest {

    /**
     * Final and fixed at construction, so a new request object is needed for each submission.
     */
    private final String realName;
    private final String idCard;

    public RealNameSubmitRequest(Activity context, String realName, String idCard) {
        super(context);
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    public String getUrl() {
        return getCommonUrl()
                .concat("ct=user&ac=realName");
    }

    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        SWUser user = SdkSession.getInstance().getUser();
        // Same lookup as the state query: use the session user when present, otherwise use the id
        // stored in PrefsStore.
        String uid = user != null ? user.getUserId() : PrefsStore.getUserId(context);

        paramMap.putIfNotEmpty("rid", uid);
        paramMap.putIfNotEmpty("cname", realName);
        paramMap.putIfNotEmpty("idcard", idCard);
        return paramMap;
    }
}
