/*
 * Requests the system/gameExtends action, letting the shared SdkSession instance see the parameter
 * map before it is sent.
 */
package com.alrerix.sx.gameextends;

import android.app.Activity;

import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class GameExtendsTask extends BaseRequest{

    public GameExtendsTask(Activity context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=system&ac=gameExtends");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();
        // The same map object is passed in and then returned, so any entries setParams writes end
        // up in this request.
        SdkSession.getInstance().setParams(params);
        return params;
    }
}
