/*
 * Click handler that asks SWOutSdk to log out using the application context; LogoutSuccessCallback
 * then reaches the activity through this listener's field to log in again.
 */
package com.veltera.template;

import android.view.View;

import com.alrerix.cbase.SWOutSdk;

class LogoutClickListener implements View.OnClickListener {

    final MainActivity activity;

    LogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        SWOutSdk.getInstance().logOut(activity.getApplicationContext(), new LogoutSuccessCallback(this));
    }
}
