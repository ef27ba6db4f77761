/*
 * Dialog click handler that calls PrefsStore.enableFetchAndroidIdAndMac, then runs a
 * SaveAgreeRunnable on the UI thread, which reads the agreed flag back through this object.
 */
package com.alrerix.clogic.in.task;

import android.view.View;

import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.privacy.DevicePermissionDialog.ClickAdapter;

class AgreeClickListener extends ClickAdapter {
    final SWStarterActivity activity;
    final boolean agreed;

    AgreeClickListener(SWStarterActivity activity, boolean agreed) {
        this.activity = activity;
        this.agreed = agreed;
    }

    @Override
    public void onClick(View view) {
        PrefsStore.enableFetchAndroidIdAndMac(activity);
        activity.runOnUiThread(new SaveAgreeRunnable(this));
    }
}
