/*
 * Decides from the QQ-group response whether the float view shows its red point. The point is
 * shown only when the "info" JSON string has a non-empty "QQGroupKey" and the current user's
 * "_qqGroupKeyCache" flag in PrefsStore is unset. Every other outcome, including an empty body or
 * a parse error, sets the point INVISIBLE.
 */
package com.alrerix.sx.floatview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.PrefsStore;

import org.json.JSONObject;

/**
 * qqgroup回调
 */
class QqGroupCallback implements ICallback<String> {

    final FloatView floatIcon;

    QqGroupCallback(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void onPositive(String body) {
        if (TextUtils.isEmpty(body)) {
            floatIcon.redPointView.setVisibility(View.INVISIBLE);
            return;
        }

        Logger.logDebug("客服接口返回信息 ==》 " + body);

        try {
            JSONObject result = new JSONObject(body);

            String info = result.optString("info");

            if (TextUtils.isEmpty(info)) {
                floatIcon.redPointView.setVisibility(View.INVISIBLE);
                return;
            }

            JSONObject one = new JSONObject(info);
            if (TextUtils.isEmpty(one.optString("QQGroupKey"))) {
                floatIcon.redPointView.setVisibility(View.INVISIBLE);
                return;
            }

            // Keyed by user id plus a suffix, e.g. "42_qqGroupKeyCache", so each account keeps its
            // own flag.
            boolean hasCache = PrefsStore.getBoolean(floatIcon.activity, PrefsStore.getUserId(floatIcon.activity) + "_qqGroupKeyCache");
            if (hasCache) {
                floatIcon.redPointView.setVisibility(View.INVISIBLE);
                return;
            }
            floatIcon.showRedPoint();
        } catch (Exception e) {
            e.printStackTrace();
            floatIcon.redPointView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNegative(Bundle extra) {
    }

}
