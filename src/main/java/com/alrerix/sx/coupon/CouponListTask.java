/*
 * Builds the request that fetches the coupon list: getUrl appends the pay/couponList action to the
 * shared base URL, and getCommonParams extends the inherited parameters.
 */
package com.alrerix.sx.coupon;

import android.content.Context;

import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class CouponListTask extends BaseRequest{

    public CouponListTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=pay&ac=couponList");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();
        // Adds a fixed status filter of 0 and the user id read from stored preferences.
        params.putIfNotEmpty("status", "0");
        params.putIfNotEmpty("rid", PrefsStore.getUserId(context));
        return params;
    }
}
