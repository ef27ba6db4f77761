/*
 * Handles the result of the registration report. Success logs to both the SDK logger and logcat,
 * then saves the register-report flag for the stored context. Failure logs the bundle text in the
 * same two places and leaves the flag untouched.
 */
package com.alrerix.clogic.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.ActivateFlagUtil;
import com.alrerix.sx.activate.Logger;

/**
 * 注册上报回调
 */
class RegisterReportCallback implements ICallback<String> {
    final AlreRix sdk;
    final Context context;

    RegisterReportCallback(AlreRix sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    public void onPositive(String result) {
        Logger.logDebug("registerReport successfully");
        Log.d("sdk-test", "registerReport successfully");
        ActivateFlagUtil.saveRegisterReportFlag2(context);
    }

    public void onNegative(Bundle bundle) {
        Logger.logDebug("registerReport failed:" + bundle.toString());
        Log.d("sdk-test", "registerReport failed:" + bundle.toString());
    }
}
