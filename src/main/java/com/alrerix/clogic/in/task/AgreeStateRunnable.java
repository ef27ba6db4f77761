/*
 * Runnable that records the agreement prompt as shown, passes the agreed flag to SWOutSdk as
 * whether permissions must be requested, then lets the activity enter the game.
 */
package com.alrerix.clogic.in.task;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sx.activate.PrefsStore;

class AgreeStateRunnable implements Runnable {
    final SWStarterActivity activity;
    final boolean agreed;

    AgreeStateRunnable(SWStarterActivity activity, boolean agreed) {
        this.activity = activity;
        this.agreed = agreed;
    }

    @Override
    public void run() {
        PrefsStore.putBoolean2(activity.getApplicationContext(), "HadShowInfoAgree", true);
        SWOutSdk.getInstance().setNeedRequirePermission(agreed);
        activity.enterGame();
    }
}
