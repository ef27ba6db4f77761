/*
 * Builds the mini-game list request on BaseRequest with the same URL suffix and parameters as
 * MiNiGameListRequest. rid comes from the session user or the stored id, and check comes from
 * needOpenGame.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class MiniGameListNetRequest extends BaseRequest {

    private final boolean needOpenGame;

    public MiniGameListNetRequest(Activity activity, boolean needOpenGame) {
        super(activity);
        this.needOpenGame = needOpenGame;
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=info&ac=minigameList");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();
        // The stored preference id is read even when a session user exists; the session user's id
        // wins in that case.
        SWUser user = SdkSession.getInstance().getUser();
        String userId = PrefsStore.getUserId(context);
        params.putIfNotEmpty("rid", user != null ? user.getUserId() : userId);
        // Same mapping as MiNiGameListRequest, so true gives check=0 and false gives check=1.
        params.putIfNotEmpty("check", needOpenGame ? "0" : "1");
        return params;
    }
}
