/*
 * Captures the generic type List<GiftInfo> so Gson can build the typed list in GiftListCallback.
 */
package com.alrerix.sx.floatview;

import com.google.gson.reflect.TypeToken;
import com.alrerix.sx.coupon.GiftInfo;

import java.util.List;

class GiftListTypeToken extends TypeToken<List<GiftInfo>> {

    final GiftListCallback callback;

    GiftListTypeToken(GiftListCallback callback) {
        this.callback = callback;
    }

}
