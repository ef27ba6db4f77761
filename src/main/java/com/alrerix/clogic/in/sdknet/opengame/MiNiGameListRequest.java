/*
 * Request for the mini-game list. It appends ct=info&ac=minigameList to the RequestData base URL
 * and adds a user id and a check flag to the inherited parameters.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

public class MiNiGameListRequest extends RequestData {

    /**
     * A value of true sends check=0 and false sends check=1.
     */
    public final boolean needOpenGame;

    public MiNiGameListRequest(Activity activity, boolean needOpenGame) {
        super(activity);
        this.needOpenGame = needOpenGame;
    }

    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=info&ac=minigameList");
    }

    @Override
    public RequestMap buildRequestParams() {
        // Starting from the parent's map keeps the common parameters, and rid and check are added
        // on top.
        RequestMap params = super.buildRequestParams();
        SWUser user = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String userId = SharedPreferenceHelper.getUserId(mContext);
        // The cached login user's id wins, and the id saved in shared preferences is used only
        // when no user is logged in.
        params.putParameter("rid", user != null ? user.getUserId() : userId);
        params.putParameter("check", needOpenGame ? "0" : "1");
        return params;
    }
}
