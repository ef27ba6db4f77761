/*
 * Main-thread delivery of the error Bundle built by RequestManager.postError, which always goes to
 * onNegative.
 */
package com.alrerix.sx.request;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

/**
 * description：网络请求的数据发送
 */
final class BundleDelivery implements Runnable {
    final ICallback callback;
    final Bundle bundle;

    BundleDelivery(ICallback callback, Bundle bundle) {
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        callback.onNegative(bundle);
    }

}
