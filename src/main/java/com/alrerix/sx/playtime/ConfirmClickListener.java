/*
 * Click handler for the dialog that PlayableCheckCallback shows when a reply is offline; a click
 * calls the session's void callback onPositive with null data.
 */
package com.alrerix.sx.playtime;

import android.view.View;

import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.dialog2.CustomDialog2;

class ConfirmClickListener extends CustomDialog2.SimpleDialogCallback {

    final PlayableCheckCallback parent;

    ConfirmClickListener(PlayableCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        SdkSession.getInstance().getVoidCallback().onPositive(null);
    }

}
