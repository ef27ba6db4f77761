/*
 * Dialog click handler. It enables Android ID and MAC fetching, then posts a ConsentRunnable to
 * the UI thread, which reads this listener's activity and agreed fields.
 */
package com.veltera.template;

import android.view.View;

import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.privacy.DevicePermissionDialog;

class AgreeClickListener extends DevicePermissionDialog.ClickAdapter {
    final SWStarterActivity activity;

    final boolean agreed;

    AgreeClickListener(SWStarterActivity activity, boolean agreed) {
        this.activity = activity;
        this.agreed = agreed;
    }

    @Override
    public void onClick(View view) {
        PrefsStore.enableFetchAndroidIdAndMac(this.activity);
        this.activity.runOnUiThread(new ConsentRunnable(this));
    }
}
