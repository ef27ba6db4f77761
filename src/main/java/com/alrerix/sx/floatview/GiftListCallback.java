/*
 * Parses the gift-list response: a non-empty "giftlist" string is decoded by Gson into GiftInfo
 * items, and at least one item shows the red point. A missing field or an empty list both hand on
 * to loadActivityConfig. JSON or Gson errors are only printed and call neither method.
 */
package com.alrerix.sx.floatview;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.coupon.GiftInfo;
import com.alrerix.sx.request.RequestManager;
import com.google.gson.JsonParseException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼包回调
 */
class GiftListCallback implements ICallback<String> {

    final FloatView floatIcon;

    GiftListCallback(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void onPositive(String body) {
        JSONObject result = null;
        try {
            result = new JSONObject(body);
            String str = result.optString("giftlist");
            if (TextUtils.isEmpty(str)) {
                floatIcon.loadActivityConfig();
            } else {
                List<GiftInfo> giftList = RequestManager.gson.fromJson(str, new GiftListTypeToken(this).getType());
                if (giftList != null && giftList.size() > 0) {
                    floatIcon.showRedPoint();
                } else {
                    floatIcon.loadActivityConfig();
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
