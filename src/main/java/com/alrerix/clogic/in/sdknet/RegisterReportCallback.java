/*
 * Receives the result of the register report request that SdkNetActivity.reportRegisterIfNeeded
 * sends. On success it logs and stores the register report flag through ActivateFlagUtil, the
 * value isRegisterReported later compares against to skip repeat reports. On failure it only logs
 * the returned Bundle, so no flag is stored and a later login sends the report again.
 */
package com.alrerix.clogic.in.sdknet;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.ActivateFlagUtil;
import com.alrerix.sx.activate.Logger;

class RegisterReportCallback implements ICallback<String> {

    final SdkNetActivity activity;
    final Context context;

    RegisterReportCallback(SdkNetActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onPositive(String data) {
        Logger.logDebug("registerReport successfully");
        Log.d("xqx-test", "registerReport successfully");
        ActivateFlagUtil.saveRegisterReportFlag2(context);
    }

    @Override
    public void onNegative(Bundle args) {
        Logger.logDebug("registerReport failed:" + args.toString());
        Log.d("xqx-test", "registerReport failed:" + args.toString());
    }
}
