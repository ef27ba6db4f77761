/*
 * Callback given to OaidHelper.getOaid by SdkInitRunnable; both result methods are empty, so the
 * fetched value and any error are discarded.
 */
package com.veltera.template;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

class NoopCallback implements ICallback<String> {

    final SdkInitRunnable initTask;

    NoopCallback(SdkInitRunnable initTask) {
        this.initTask = initTask;
    }

    @Override
    public void onPositive(String ignoredResult) {
    }

    @Override
    public void onNegative(Bundle ignoredError) {
    }
}
