/*
 * Sends one request on a pool thread through HttpClient.request and logs whatever text comes back,
 * including "Exception:" messages.
 */
package com.alrerix.sx.report2;

import android.util.Log;

final class ResultLogTask implements Runnable {
    final SdkRequest owner;

    ResultLogTask(SdkRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String response = HttpClient.request(this.owner);
        Log.i("dev-test", "cps-return: 请求返回数据：" + response);
    }
}
