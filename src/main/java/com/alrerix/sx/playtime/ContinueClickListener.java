/*
 * Click handler for the notice dialog from PlayableCheckCallback; a click restarts PlayTimeMonitor
 * polling with a one-minute period, and the first poll runs at once.
 */
package com.alrerix.sx.playtime;

import android.view.View;

import com.alrerix.sx.dialog2.CustomDialog2;

class ContinueClickListener extends CustomDialog2.SimpleDialogCallback {

    final PlayableCheckCallback parent;

    ContinueClickListener(PlayableCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 刷新计时器
        PlayTimeMonitor.getInstance().startTimer(1);
    }

}
