/*
 * Performs the same three steps as ConsentRunnable, but holds the activity and agreed flag
 * directly instead of reading them through an AgreeClickListener.
 */
package com.veltera.template;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sx.activate.PrefsStore;

class ConsentTask implements Runnable {
    final SWStarterActivity activity;

    final boolean agreed;

    ConsentTask(SWStarterActivity activity, boolean agreed) {
        this.activity = activity;
        this.agreed = agreed;
    }

    @Override
    public void run() {
        PrefsStore.putBoolean2(this.activity.getApplicationContext(), "HadShowInfoAgree", true);
        SWOutSdk.getInstance().setNeedRequirePermission(this.agreed);
        this.activity.openGameActivity();
    }
}
