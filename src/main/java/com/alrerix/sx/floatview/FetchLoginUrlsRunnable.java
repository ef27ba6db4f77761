/*
 * Posted by openLoginCenter so fetchLoginUrls and its IntroTask request start from the activity's
 * UI thread.
 */
package com.alrerix.sx.floatview;

import android.app.Activity;

final class FetchLoginUrlsRunnable implements Runnable {

    final Activity activity;

    FetchLoginUrlsRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FloatIconManager.fetchLoginUrls(activity);
    }

}
