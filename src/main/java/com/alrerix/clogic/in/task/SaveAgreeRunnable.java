/*
 * Runs on the UI thread after an agree click. It marks the agreement prompt as shown, passes the
 * owner's agreed flag to SWOutSdk, and enters the game.
 */
package com.alrerix.clogic.in.task;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sx.activate.PrefsStore;

class SaveAgreeRunnable implements Runnable {
    final AgreeClickListener owner;

    SaveAgreeRunnable(AgreeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PrefsStore.putBoolean2(owner.activity.getApplicationContext(), "HadShowInfoAgree", true);
        SWOutSdk.getInstance().setNeedRequirePermission(owner.agreed);
        owner.activity.enterGame();
    }
}
