/*
 * Builds the init request, choosing between two endpoints by a flag on the application's
 * dispatcher.
 */
package com.alrerix.sx.init;

import android.app.Activity;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class InitTask extends BaseRequest{
    public InitTask(Activity context) {
        super(context);

    }

    @Override
    public String getUrl() {
        // Read on every getUrl call, not at construction. With isFusion true the URL ends in
        // ct=system&ac=fusionInit; otherwise it ends in ct=system&ac=init.
        if(SWApplication.sdkDispatcher.isFusion){
            return getCommonUrl().concat("ct=system&ac=fusionInit");
        }
        return getCommonUrl().concat("ct=system&ac=init");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();
        return params;
    }
}
