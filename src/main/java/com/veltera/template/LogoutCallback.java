/*
 * Result handler for a logout request: success toasts and then starts a new login through
 * activity.loginSdk, while failure toasts the error's message.
 */
package com.veltera.template;

import android.widget.Toast;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class LogoutCallback implements SWCallback<Void> {

    final MainActivity activity;

    LogoutCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void noUseObject) {
        Toast.makeText(activity, "退出登录回调成功", Toast.LENGTH_SHORT).show();
        activity.loginSdk(activity);
    }

    @Override
    public void onFail(SWError error) {
        Toast.makeText(activity, error.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
