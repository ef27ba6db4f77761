/*
 * Click handler for an exit button that prefers the SDK's own exit dialog and falls back to a
 * local confirm dialog, whose buttons are ExitOkListener and ExitCancelListener.
 */
package com.veltera.template;

import android.app.AlertDialog;
import android.view.View;

import com.alrerix.cbase.SWOutSdk;

class ExitGameClickListener implements View.OnClickListener {

    final MainActivity activity;

    ExitGameClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The SDK is asked per activity whether it supplies an exit dialog, and the local one is
        // built only when it does not.
        if (SWOutSdk.getInstance().hasExitGameDialog(activity)) {
            SWOutSdk.getInstance().showExitGameDialog(activity);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("确认退出游戏吗？");
            builder.setTitle("游戏自己的对话框");
            builder.setPositiveButton("确认", new ExitOkListener(this));
            builder.setNegativeButton("取消", new ExitCancelListener(this));
            builder.create().show();
        }
    }
}
