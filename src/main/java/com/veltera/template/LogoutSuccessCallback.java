/*
 * Result handler for the logout started by LogoutClickListener: success toasts and calls loginSdk
 * on that listener's activity so a new login begins, while failure does nothing.
 */
package com.veltera.template;

import android.widget.Toast;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class LogoutSuccessCallback implements SWCallback<Void> {

    final LogoutClickListener clickListener;

    LogoutSuccessCallback(LogoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Void noUseObject) {
        Toast.makeText(clickListener.activity, "退出登录成功", Toast.LENGTH_SHORT).show();
        clickListener.activity.loginSdk(clickListener.activity);
    }

    @Override
    public void onFail(SWError error) {
    }
}
