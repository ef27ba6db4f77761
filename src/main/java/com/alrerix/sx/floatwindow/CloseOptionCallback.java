/*
 * Dialog callback for the draggable badge's close dialog: one path makes the badge opaque again
 * after showCloseDialog hid it, the other posts a hide that keeps its layout params.
 */
package com.alrerix.sx.floatwindow;

import android.view.View;

import com.alrerix.sx.dialog2.CustomDialog2;

final class CloseOptionCallback extends CustomDialog2.SimpleDialogCallback {
    final DraggableFloatView floatView;

    CloseOptionCallback(DraggableFloatView view) {
        this.floatView = view;
    }

    @Override
    public void onCancel(View view) {
        FloatWindowManager.postHideFloatView(this.floatView.activity);
    }

    @Override
    public void onClick(View view) {
        this.floatView.setAlpha(1.0f);
    }
}
