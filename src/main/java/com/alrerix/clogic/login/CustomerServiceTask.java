/*
 * Runs on the UI thread after SdkDispatcher2.postCustomerServiceTask posts it; it sends a
 * CustomerServiceRequest through RequestManager and hands the reply to CustomerServiceCallback,
 * which uses this task's activity.
 */
package com.alrerix.clogic.login;

import android.app.Activity;

import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.role.CustomerServiceRequest;

class CustomerServiceTask implements Runnable {
    final SdkDispatcher2 dispatcher;
    final Activity activity;

    CustomerServiceTask(SdkDispatcher2 dispatcher, Activity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestManager.request(new CustomerServiceRequest(activity),
                new CustomerServiceCallback(this), false);
    }
}
