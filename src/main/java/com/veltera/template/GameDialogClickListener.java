/*
 * Click handler for the exit dialog shown by ShowDialogRunnable: it stops the session's provider
 * holder if there is one, then kills the app's processes using that runnable's activity.
 */
package com.veltera.template;

import android.view.View;

import com.alrerix.sx.activate.ProcessUtil;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.dialog2.ExitDialog;

class GameDialogClickListener extends ExitDialog.ExitListener {
    final ShowDialogRunnable showTask;

    GameDialogClickListener(ShowDialogRunnable showTask) {
        super();
        this.showTask = showTask;
    }

    @Override
    public void onClick(View v) {
        // getProviderHolder() can return null here, so stop() is called only when a holder exists.
        if (SdkSession.getInstance().getProviderHolder() != null) {
            SdkSession.getInstance().getProviderHolder().stop();
        }
        //杀进程逻辑
        ProcessUtil.killAppProcesses(showTask.activity);
    }
}
