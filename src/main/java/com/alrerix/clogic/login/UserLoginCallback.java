/*
 * Acts as the session login callback that LoginTask registers. On success it saves the user id and
 * name, notifies the caller, refreshes the float view, enables CPS only when the adult value is 1,
 * and triggers the native helper. Failures are passed through, and everything is skipped when
 * LoginTask has no callback.
 */
package com.alrerix.clogic.login;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;

class UserLoginCallback implements ICallback<SWUser> {
    final LoginTask loginTask;

    UserLoginCallback(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    public void onPositive(SWUser user) {
        if (this.loginTask.callback != null) {
            PrefsStore.setUserId(this.loginTask.activity, user.getUserId());
            PrefsStore.setUsername(this.loginTask.activity, user.getUserName());
            this.loginTask.callback.onPositive(user);
            this.loginTask.sdk.refreshFloatView(this.loginTask.activity);
            // Any adult value other than 1, such as 0 or 2, disables it.
            SdkSession.getInstance().setCpsEnabled(user.getAdult() == 1);
            this.loginTask.sdk.triggerNativeHelper(this.loginTask.activity);
        }
    }

    public void onNegative(Bundle bundle) {
        if (this.loginTask.callback != null) {
            this.loginTask.callback.onNegative(bundle);
        }
    }
}
