/*
 * Reports a registration to the user/registerReport endpoint. It sends only the base request's
 * parameters, and unlike most requests here it accepts any Context, not only an Activity.
 */
package com.alrerix.sx.registerreport;

import android.content.Context;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class RegisterReportRequest extends BaseRequest {

    public RegisterReportRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl()
                .concat("ct=user&ac=registerReport");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        return paramMap;
    }
}
