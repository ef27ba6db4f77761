/*
 * Delivers a failure Bundle to the callback's onNegative. RequestUtils.sendError creates it only
 * for a non-null callback and posts it to the main thread.
 */
package com.alrerix.sx.request2;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

//请求失败回调
final class FailureRunnable implements Runnable{
    final ICallback callback;
    final Bundle bundle;

    FailureRunnable(ICallback callback,Bundle bundle){
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        callback.onNegative(bundle);
    }
}
