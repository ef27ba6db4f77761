/*
 * Runs on the UI thread: stores true under HadShowInfoAgree, passes the listener's agreed flag to
 * SWOutSdk as the permission requirement, then opens the game activity.
 */
package com.veltera.template;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sx.activate.PrefsStore;

class ConsentRunnable implements Runnable {
    final AgreeClickListener clickListener;

    ConsentRunnable(AgreeClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void run() {
        PrefsStore.putBoolean2(this.clickListener.activity.getApplicationContext(), "HadShowInfoAgree", true);
        SWOutSdk.getInstance().setNeedRequirePermission(this.clickListener.agreed);
        this.clickListener.activity.openGameActivity();
    }
}
