/*
 * Result handler for an SDK init call: success lets the activity set up its buttons and then logs
 * and toasts, while failure logs and toasts the error's message and leaves the buttons alone.
 */
package com.veltera.template;

import android.util.Log;
import android.widget.Toast;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class InitCallback implements SWCallback<Void> {

    final MainActivity activity;

    InitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void noUseObject) {
        activity.setupButtons();
        Log.i("MainActivity", "onSuccess: 初始化成功");
        Toast.makeText(activity, "初始化成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(SWError error) {
        Log.e("MainActivity", "onFail: 初始化失败 == " + error.getMsg());
        Toast.makeText(activity, "初始化失败 == " + error.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
