/*
 * Handles a reply with no payload. On success it clears the user unique id on the shared ad API
 * when that API is set, then forwards success. On failure it builds an SWError from the Bundle's
 * state and errorMessage. A null Bundle gives code 0 with a fixed message.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class VoidCallback implements ICallback<Void> {
    final SWOutSdk sdk;
    final SWCallback callback;

    VoidCallback(SWOutSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void data) {
        if (SWApplication.commonAdApi != null) {
            SWApplication.commonAdApi.setUserUniqueId(null);
        }

        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onNegative(Bundle resultData) {
        if (callback != null) {
            if (resultData != null) {
                // getInt returns 0 when state is missing from the Bundle.
                callback.onFail(new SWError(resultData.getInt("state"), resultData.getString("errorMessage")));
            } else {
                callback.onFail(new SWError(0, "暂无错误信息"));
            }
        }
    }
}
