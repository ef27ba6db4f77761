/*
 * Builds the statusNew payment query, ct=pay&ac=statusNew, sending the same parameters as
 * PayStatusRequest: the user id and the order number cno.
 */
package com.alrerix.sx.report;

import android.content.Context;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class PayStatusNewRequest extends BaseRequest{
    private final String cno;
    public PayStatusNewRequest(Context context, String cno) {
        super(context);
        this.cno = cno;
    }
    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=pay&ac=statusNew");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        SWUser swUser = SdkSession.getInstance().getUser();
        String rid = PrefsStore.getUserId(context);
        // rid uses the session user's id if a user is logged in, and otherwise the id saved in
        // PrefsStore.
        paramMap.putIfNotEmpty("rid", swUser != null ? swUser.getUserId() : rid);
        paramMap.putIfNotEmpty("cno", cno);
        return paramMap;
    }
}
