/*
 * Runs on the UI thread via openCustomerService and sends a CustomerServiceRequest; its
 * CustomerServiceCallback reaches the activity through this runnable.
 */
package com.alrerix.sx.floatview;

import android.app.Activity;

import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.role.CustomerServiceRequest;

final class CustomerServiceRequestRunnable implements Runnable {

    final Activity activity;

    CustomerServiceRequestRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestManager.request(new CustomerServiceRequest(activity), new CustomerServiceCallback(this), false);
    }

}
