/*
 * Applies the rebate status from the response to the session, then runs onDone whether the request
 * succeeded or failed.
 */
package com.alrerix.clogic.login;

import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.context.RebateStatusData;
import com.alrerix.sx.request.RequestManager;

class RebateInitCallback implements ICallback<String> {
    final AlreRix sdk;
    final Runnable onDone;

    RebateInitCallback(AlreRix sdk, Runnable onDone) {
        this.sdk = sdk;
        this.onDone = onDone;
    }

    public void onPositive(String result) {
        RebateStatusData data = RequestManager.gson.fromJson(result, RebateStatusData.class);
        String rebateStatus = data.getRebateStatus();
        // The status is parsed as a decimal integer before the string comparison below, for
        // example "1" becomes 1.
        SdkSession.getInstance().setPtbRebate(Integer.parseInt(rebateStatus));
        // Status "1" stores the response's hid; any other status clears hid and turns off
        // auto-login.
        if ("1".equals(rebateStatus)) {
            SdkSession.getInstance().setHid(data.getHid());
        } else {
            SdkSession.getInstance().setHid("");
            SdkSession.getInstance().setAutoLoginFlag(false);
        }

        this.onDone.run();
    }

    public void onNegative(Bundle bundle) {
        String errorMessage;
        if (bundle != null) {
            // The message is only logged, and onDone still continues the chain.
            errorMessage = bundle.getString("errorMessage", "");
            Log.i("sdk-test", "rebate init is onNegative , and errorMessage=" + errorMessage);
        }

        this.onDone.run();
    }
}
