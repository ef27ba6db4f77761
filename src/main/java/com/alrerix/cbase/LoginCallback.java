package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.plugin.cps.SWCpsImpLoader;
import com.alrerix.clogic.in.helper.plugin.qiyu.SWQiYuImpLoader;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.response.ResponseLoginData;

/**
 * 登录回调
 */
class LoginCallback implements ICallback<SWUser> {

    protected final SWCallback callback;
    protected final Activity activity;
    protected final SWOutSdk sdk;
    LoginCallback(SWOutSdk sdk, SWCallback callback, Activity activity) {
        this.sdk = sdk;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onPositive(SWUser user) {

        // With no game callback the login result is dropped completely, and the user is not
        // cached.
        if (callback == null) {
            return;
        }
        // A null user produces neither success nor failure.
        if (null != user) {
            // The user is cached and the rebate user id set before the game's onSuccess runs.
            RuntimeCacheHelper.getInstance().setSwUser(user);
            String uid = user.getUserId();
            String vsign = user.getSign();
            RebateSdk.getInstance().setUserId(uid); // 设置用户id
            ResponseLoginData loginData = new ResponseLoginData();
            loginData.setmUid(uid);
            loginData.setmVsign(vsign);
            loginData.setTime(user.getTime());
            loginData.setClientstatus(user.getClientstatus());
            Log.i("xqx-test", "login callback.onSuccess , " + loginData.toString());

            callback.onSuccess(loginData);
            // 给渠道传登录数据
            SWCpsImpLoader.getTargetSdk().login(activity);
            SWQiYuImpLoader.getTargetSdk().toggleNotification(true);

            // The age is stored only after a successful login with a user, for later real-name
            // queries.
            sdk.realNameInfo.putInt("age", user.getAge());
        }
    }

    @Override
    public void onNegative(Bundle data) {

        if (callback == null) {
            return;
        }
        if (null != callback) {
            if (data != null) {
                callback.onFail(new SWError(data.getInt("code"),
                        data.getString("errorMessage")));
            } else {
                // When the dispatcher gives no Bundle, the game still gets a failure with code 0.
                callback.onFail(new SWError(0, "暂无错误信息"));
            }
        }
    }
}
