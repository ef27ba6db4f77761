/*
 * Result handler for the SDK's login check: success toasts, stores the response's uid as the
 * activity's userId and reads the time, vsign and age fields into locals, while failure does
 * nothing.
 */
package com.veltera.template;

import android.widget.Toast;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.response.ResponseLoginData;

class LoginVerifyCallback implements SWCallback<ResponseLoginData> {

    final MainActivity activity;

    LoginVerifyCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseLoginData rspData) {
        Toast.makeText(activity, "SDK登录验证成功", Toast.LENGTH_SHORT).show();
        // PayClickListener reads userId as each order's uid.
        activity.userId = rspData.getUid();
        final String time = rspData.getTime();
        final String vSign = rspData.getVsign();
        final String age = rspData.getAge();
    }

    @Override
    public void onFail(SWError error) {
    }
}
