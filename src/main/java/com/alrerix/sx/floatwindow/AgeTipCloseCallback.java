/*
 * Dialog callback for the age tip: one path brings the tip back to full opacity, the other posts a
 * hide request to FloatWindowManager.
 */
package com.alrerix.sx.floatwindow;

import android.view.View;

import com.alrerix.sx.dialog2.CustomDialog2;

final class AgeTipCloseCallback extends CustomDialog2.SimpleDialogCallback {
    final AgeTipClickListener tipClickListener;

    AgeTipCloseCallback(AgeTipClickListener listener) {
        this.tipClickListener = listener;
    }

    @Override
    public void onCancel(View view) {
        // Acts on the DraggableFloatView held by FloatWindowManager, not on this tip; if no float
        // view is shown, nothing happens.
        FloatWindowManager.postHideFloatView(this.tipClickListener.tipView.activity);
    }

    @Override
    public void onClick(View view) {
        this.tipClickListener.tipView.setAlpha(1.0f);
    }
}
