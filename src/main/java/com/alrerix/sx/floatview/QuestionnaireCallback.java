/*
 * Shows the red point when the response has a non-empty "questionnaire" field and the user's
 * "_questionnaireCache" flag is unset. Otherwise, or when the body fails to parse as JSON, it
 * moves on to loadFloatInfo.
 */
package com.alrerix.sx.floatview;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调查问卷
 */
class QuestionnaireCallback implements ICallback<String> {

    final FloatView floatIcon;

    QuestionnaireCallback(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void onPositive(String body) {
        JSONObject result = null;
        try {
            result = new JSONObject(body);
            String str = result.optString("questionnaire");

            //本地缓存
            boolean hasCache = PrefsStore.getBoolean(floatIcon.activity, PrefsStore.getUserId(floatIcon.activity) + "_questionnaireCache");
            // Either an empty field or a set cache flag alone is enough to skip the red point.
            if (TextUtils.isEmpty(str) || hasCache) {
                floatIcon.loadFloatInfo();
            } else {
                floatIcon.showRedPoint();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            floatIcon.loadFloatInfo();
        }
    }

    @Override
    public void onNegative(Bundle extra) {
    }

}
