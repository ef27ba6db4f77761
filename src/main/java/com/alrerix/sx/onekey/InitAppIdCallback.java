/*
 * Receives the external-args response that cpclsnnn.init requests, and pulls the syAppId out of
 * three nested JSON layers: the top object's "args" string, that string's "params" string, and
 * that string's "syAppId" value. Only when all three are non-empty does it pass the id and the
 * stored Activity to cpclsnnn.initSdk. Any missing layer simply returns and leaves the SDK
 * uninitialised.
 */
package com.alrerix.sx.onekey;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

class InitAppIdCallback implements ICallback<String> {

    final cpclsnnn owner;
    final Activity activity;

    InitAppIdCallback(cpclsnnn owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onPositive(String data) {
        try {
            // Each layer holds JSON text inside a string field, so each one is parsed again;
            // optString returns an empty string for an absent key, which the isEmpty checks catch.
            JSONObject databaseArgs = new JSONObject(data);
            String argsStr = databaseArgs.optString("args");
            if (TextUtils.isEmpty(argsStr)) {
                return;
            }
            JSONObject argsObj = new JSONObject(argsStr);
            String params = argsObj.optString("params", "");
            if (TextUtils.isEmpty(params)) {
                Log.i("ShanYanSdkImp", "onPositive: params 没有配置syAppId");
                return;
            }
            JSONObject paramsObj = new JSONObject(params);
            String syAppId = paramsObj.optString("syAppId", "");
            if (TextUtils.isEmpty(syAppId)) {
                Log.i("ShanYanSdkImp", "onPositive: syAppId 没有在params配置");
                return;
            }
            Log.i("ShanYanSdkImp", "onPositive: syAppId  = " + syAppId);
            owner.initSdk(activity, syAppId);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A negative response does nothing, so it has the same effect as a missing syAppId.
     */
    @Override
    public void onNegative(Bundle extras) {
    }
}
