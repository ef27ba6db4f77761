/*
 * Sends the customer-service request when SdkDispatcher.joinQQGroup posts it to the UI thread. The
 * reply goes to JoinQQGroupCallback, which takes its activity from this runnable for toasts and
 * the launch.
 */
package com.alrerix.clogic.login;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.kfu.KFuRequest;

public class JoinQQGroupRunnable implements Runnable {

    public final Activity activity;

    public JoinQQGroupRunnable(SdkDispatcher dispatcher, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KFuRequest request = new KFuRequest(activity);
        // The reply is handled by JoinQQGroupCallback, which reads the activity field from this
        // runnable.
        NetworkExecutor.execute(request, new JoinQQGroupCallback(this), false);
    }
}
