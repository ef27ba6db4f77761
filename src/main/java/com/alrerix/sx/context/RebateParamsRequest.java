/*
 * Requests rebate parameters by appending the info/rebateParams query to the common URL, with no
 * parameters beyond the base request's.
 */
package com.alrerix.sx.context;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;

public class RebateParamsRequest extends BaseRequest {

    public RebateParamsRequest(Activity context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=info&ac=rebateParams");
    }
}
