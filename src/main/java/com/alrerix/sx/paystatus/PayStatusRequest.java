/*
 * Builds a payment status query from the common URL plus ct=pay&ac=status, adding the user id and
 * the order number cno to the common parameters.
 */
package com.alrerix.sx.paystatus;

import android.content.Context;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class PayStatusRequest extends BaseRequest{
    private final String cno;
    public PayStatusRequest(Context context, String cno) {
        super(context);
        this.cno = cno;
    }
    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=pay&ac=status");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        SWUser swUser = SdkSession.getInstance().getUser();
        String rid = PrefsStore.getUserId(context);
        // rid is the session user's id when a user is logged in, and otherwise the id stored in
        // PrefsStore.
        paramMap.putIfNotEmpty("rid", swUser!=null?swUser.getUserId():rid);
        paramMap.putIfNotEmpty("cno", cno);
        return paramMap;
    }
}
