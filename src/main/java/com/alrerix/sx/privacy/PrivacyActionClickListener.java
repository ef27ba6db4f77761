/*
 * Handles the decline button of the privacy consent dialog. It passes the click to the dialog's
 * adapter as onActionClick, then dismisses the dialog.
 */
package com.alrerix.sx.privacy;

import android.view.View;

class PrivacyActionClickListener implements View.OnClickListener{
    /**
     * dialog
     */
    final PrivacyPolicyDialog dialog;

    /**
     * 构造PrivacyActionClickListener类用于处理隐私协议弹窗点击取消的点击逻辑
     * @param privacyPolicyDialog
     */
    PrivacyActionClickListener(PrivacyPolicyDialog privacyPolicyDialog){
        this.dialog = privacyPolicyDialog;
    }
    @Override
    public void onClick(View v) {
        // Without an adapter the click is ignored and the dialog remains showing.
        if (dialog.listener != null) {
            dialog.listener.onActionClick(v);
            dialog.dismiss();
        }
    }
}
