/*
 * Handles the agree button of the privacy consent dialog. It passes the click to the dialog's
 * adapter as onClick, then dismisses the dialog.
 */
package com.alrerix.sx.privacy;

import android.view.View;

class PrivacyConfirmClickListener implements View.OnClickListener{

    /**
     * dialog
     */
    final PrivacyPolicyDialog dialog;

    /**
     * 构造PrivacyConfirmClickListener类用于处理隐私协议弹窗点击确定的点击逻辑
     * @param privacyPolicyDialog
     */
    PrivacyConfirmClickListener(PrivacyPolicyDialog privacyPolicyDialog) {
        this.dialog = privacyPolicyDialog;
    }


    @Override
    public void onClick(View v) {
        // Without an adapter the click is ignored and the dialog remains showing.
        if (dialog.listener != null) {
            dialog.listener.onClick(v);
            dialog.dismiss();
        }
    }
}
