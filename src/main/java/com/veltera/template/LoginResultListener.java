/*
 * Handles the channel SDK's login result codes for LoginRunnable: 210 is success, 212 is a user
 * cancel shown as a toast, and any other code is toasted as a failure with its code and content.
 */
package com.veltera.template;

import com.sboran.game.sdk.SDKCallBackListener;
import com.sboran.game.sdk.SdkManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultListener implements SDKCallBackListener {

    final LoginRunnable loginTask;

    LoginResultListener(LoginRunnable loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void callBack(int requestCode, String callbackContent) {
        switch (requestCode) {
            case 210:
                loginTask.sdk.printStr("登录成功：msg=" + callbackContent);
                // On success the content is parsed as JSON, and its token is passed to
                // validateLogin as both arguments; a missing key yields optString's default, and
                // bad JSON is only printed, which skips validation.
                try {
                    JSONObject jsonObject = new JSONObject(callbackContent);
                    String token = jsonObject.optString("token");
                    loginTask.sdk.validateLogin(loginTask.activity, token, token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so the floating button is shown even when
                // parsing failed.
                SdkManager.defaultSDK().showFloatingButton(loginTask.activity);
                break;
            case 212:
                loginTask.sdk.toast("取消登录");
                break;
            default:
                String errorMessage = String.format(Locale.getDefault(), "登录失败：code=%d _ msg=%s",
                        requestCode, callbackContent);
                loginTask.sdk.toast(errorMessage);
                break;
        }
    }
}
