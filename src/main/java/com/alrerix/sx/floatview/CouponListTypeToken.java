/*
 * Named TypeToken subclass that captures the generic type List<CouponInfo>, so Gson can build the
 * typed coupon list in CouponListCallback.
 */
package com.alrerix.sx.floatview;

import com.google.gson.reflect.TypeToken;
import com.alrerix.sx.coupon.CouponInfo;

import java.util.List;

class CouponListTypeToken extends TypeToken<List<CouponInfo>> {

    final CouponListCallback callback;

    CouponListTypeToken(CouponListCallback callback) {
        this.callback = callback;
    }

}
