/*
 * Adapts a Void result to the game's SWCallback. Success is passed through, and failure becomes an
 * SWError from the Bundle's "state" and "errorMessage". A null error Bundle still reports failure,
 * as code 0 with a fixed placeholder message, and a null game callback drops the result.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class VoidResultCallback implements ICallback<Void> {
    protected final SWCallback callback;


    VoidResultCallback(SWOutSdk sdk, SWCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPositive(Void data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (callback != null) {
            if (data != null) {
                callback.onFail(new SWError(data.getInt("state"),
                        data.getString("errorMessage")));
            } else {
                callback.onFail(new SWError(0, "暂无错误信息"));
            }
        }

    }

}
