/*
 * Requests the info/gameConfig action with the inherited parameters unchanged.
 */
package com.alrerix.sx.gameconfig;

import android.content.Context;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class GameConfigTask extends BaseRequest{

    public GameConfigTask(Context context) {
        super(context);
    }
    @Override
    public String getUrl() {
        // The suffix has no leading separator, so the base URL must already end where a query
        // parameter can start.
        return getCommonUrl().concat("ct=info&ac=gameConfig");
    }

    @Override
    protected ParamMap getCommonParams() {
        return super.getCommonParams();
    }
}
