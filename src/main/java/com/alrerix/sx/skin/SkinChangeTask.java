/*
 * Requests the info/changeSkin action using only the inherited common parameters; getCommonParams
 * returns the base map without additions.
 */
package com.alrerix.sx.skin;

import android.content.Context;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class SkinChangeTask extends BaseRequest{

    public SkinChangeTask(Context context) {
        super(context);
    }
    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=info&ac=changeSkin");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();
        return params;
    }
}
