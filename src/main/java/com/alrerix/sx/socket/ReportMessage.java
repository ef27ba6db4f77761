/*
 * Builds the plain text sent over the websocket rather than an HTTP call, which is why getUrl
 * returns null. isEmulator returns "type=<type>&userid=<id>". SocketClient sends it with type
 * "report" when a connection opens, and SocketManager sends it with type "heartbeat" on each tick.
 */
package com.alrerix.sx.socket;

import android.text.TextUtils;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

/**
 * report message
 */

public final class ReportMessage extends BaseRequest {
    private final String type;

    public ReportMessage(String type) {
        super(SWApplication.context);

        this.type = type;

    }

    @Override
    public String getUrl() {
        return null;
    }

    public String isEmulator() {
        SWUser user = SdkSession.getInstance().getUser();
        // The stored id is only a fallback. A live session user overrides it.
        String userId = PrefsStore.getUserId(context);
        if (user != null) {
            userId = user.getUserId();
        }

        final StringBuilder result = new StringBuilder();
        result.append("type=").append(type);
        ParamMap params = new ParamMap();
        params.putIfNotEmpty("userid", userId);
        // Empty values are skipped, so with no user id the text is just "type=heartbeat". Values
        // are appended without URL encoding.
        for (String key : params.keySet()) {
            final String value = params.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            result.append("&").append(key).append("=").append(value);
        }
        return result.toString();
    }
}
