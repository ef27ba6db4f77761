/*
 * Builds the activation request by adding the system/activate action to the shared base URL.
 * Unlike the login variant it accepts any Context, and it adds no parameters of its own.
 */
package com.alrerix.sx.activate2;

import android.content.Context;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class ActivateTask extends BaseRequest {
    public ActivateTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=system&ac=activate");
    }


    @Override
    protected ParamMap getCommonParams() {
        return super.getCommonParams();
    }
}
