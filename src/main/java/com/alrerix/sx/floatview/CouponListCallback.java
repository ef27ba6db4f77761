/*
 * Parses the coupon-list response body as a JSON object and decodes its "couponlist" string into
 * CouponInfo items with the shared Gson instance. At least one item shows the float view's red
 * point, and an empty or null list moves on to checkRebateState. JSON or Gson parse errors are
 * only printed.
 */
package com.alrerix.sx.floatview;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.coupon.CouponInfo;
import com.alrerix.sx.request.RequestManager;
import com.google.gson.JsonParseException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代金卷回调
 */
class CouponListCallback implements ICallback<String> {

    final FloatView floatIcon;

    CouponListCallback(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void onPositive(String body) {
        JSONObject result = null;
        try {
            result = new JSONObject(body);
            String str = result.optString("couponlist");
            if (TextUtils.isEmpty(str)) {
                // A missing or empty "couponlist" field ends here without calling either
                // float-view method, unlike a field that parses to an empty list.
                return;
            } else {
                List<CouponInfo> conponlist
                        = RequestManager.gson.fromJson(str, new CouponListTypeToken(this).getType());
                if (conponlist != null && conponlist.size() > 0) {
                    floatIcon.showRedPoint();
                } else {
                    floatIcon.checkRebateState();
                }
            }
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNegative(Bundle extra) {
    }

}
