package com.alrerix.clogic.in.sdknet;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.helper.SWActivateLoginFlagUtil;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.out.ICallback;

public class RegisterReportCallback implements ICallback<String> {
    private final Context context;

    public RegisterReportCallback(SdkNetActivity activity, Context context) {
        this.context = context;
    }

    @Override
    public void onPositive(String value) {
        SWLogger.d("registerReport successfully");
        Log.d("sdknet-test","registerReport successfully");

        SWActivateLoginFlagUtil.saveRegisterReportFlag(context);
    }

    @Override
    public void onNegative(Bundle params) {
        SWLogger.d("registerReport failed:" + params.toString());
        Log.d("sdknet-test","registerReport failed:" + params.toString());
    }
}
