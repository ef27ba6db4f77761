/*
 * Builds the request for the current user's gifts by appending the gift/userGift action to the
 * shared base URL.
 */
package com.alrerix.sx.coupon;

import android.content.Context;

import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class UserGiftTask extends BaseRequest {
    public UserGiftTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=gift&ac=userGift");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();
        // The user id comes from stored preferences and is read on every call to getCommonParams.
        params.putIfNotEmpty("rid", PrefsStore.getUserId(context));
        return params;
    }
}
