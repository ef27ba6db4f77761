/*
 * Turns a login result into the game's SWCallback and passes a successful login on to the other
 * SDKs. On success it updates the session and rebate user and gives the game a ResponseLoginData
 * copied from the SWUser. It then notifies the CPS and QiYu SDKs, stores the age in
 * SWOutSdk.realNameInfo and reports to the ad API. On failure it reports an SWError.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.cps.SWCpsImpLoader;
import com.alrerix.clogic.in.helper.plugin.qiyu.SWQiYuImpLoader;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.sx.activate.SdkSession;

class LoginCallback implements ICallback<SWUser> {
    final SWOutSdk sdk;
    final SWCallback callback;
    final Activity activity;

    LoginCallback(SWOutSdk sdk, SWCallback callback, Activity activity) {
        this.sdk = sdk;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onPositive(SWUser swUser) {
        Log.i("xqx-test", "login onPositive");
        // Without a game callback nothing below runs, so the session, rebate, channel and ad
        // updates are skipped too.
        if (callback == null)
            return;

        // A null user gives the game no callback at all.
        if (swUser != null) {
            SdkSession.getInstance().onUserChanged(swUser);
            String uid = swUser.getUserId();
            String sign = swUser.getSign();
            String username = swUser.getUserName();
            RebateSdk.getInstance().setUserId(uid);

            //给客户
            ResponseLoginData data = new ResponseLoginData();
            data.setmUid(uid);
            data.setmUsername(username);
            data.setmIsNew(swUser.getIsNew());
            data.setmAge(swUser.getAge());
            data.setmVsign(sign);
            data.setTime(swUser.getTime());
            data.setClientstatus(swUser.getClientstatus());
            Log.i("xqx-test", "login callback.onSuccess , " + data.toString());
            // If the game's onSuccess throws, the channel, QiYu and ad steps below are skipped.
            callback.onSuccess(data);

            // 给渠道传登录数据
            SWCpsImpLoader.getTargetSdk().login(activity);  //绑定activity
            SWQiYuImpLoader.getTargetSdk().toggleNotification(true);

            // Overwrites any age stored earlier in the singleton's shared Bundle.
            sdk.realNameInfo.putInt("age",swUser.getAge());

            //广告数据上报
            if (SWApplication.commonAdApi != null) {
                SWApplication.commonAdApi.setUserUniqueId(uid);
            }
            // An isNew value of "1", in any letter case, counts as a new account and fires the ad
            // registration event. Any other value fires the ad onCreate instead.
            if (swUser.getIsNew().equalsIgnoreCase("1")) {
                if (SWApplication.commonAdApi != null) {
                    SWApplication.commonAdApi.registerEvent(activity);
                }
            } else {
                if (SWApplication.commonAdApi != null) {
                    SWApplication.commonAdApi.onCreate(activity);
                }
            }
        }
    }

    @Override
    public void onNegative(Bundle resultData) {
        if (callback == null)
            return;

        if (callback != null) {
            // A null Bundle still reports failure, as code 0 with a fixed placeholder message.
            if (resultData != null) {
                String msg = resultData.getString("errorMessage");
                callback.onFail(new SWError(resultData.getInt("code"), msg));
            } else {
                callback.onFail(new SWError(0, "暂无错误信息"));
            }
        }
    }
}
