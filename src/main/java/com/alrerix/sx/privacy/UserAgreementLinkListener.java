/*
 * Link listener for the registration agreement title in the consent text. A click on that span
 * asks the owning PrivacyPolicyDialog to open the agreement page.
 */
package com.alrerix.sx.privacy;

import android.view.View;

import com.alrerix.sx.activate.LinkTextHelper;

class UserAgreementLinkListener implements LinkTextHelper.SpanClickListener {
    /**
     * dialog
     */
    final PrivacyPolicyDialog dialog;

    /**
     * 构造UserAgreementLinkListener类用于处理隐私协议弹窗中点击用户协议展示网页内容的点击逻辑
     * @param privacyPolicyDialog
     */
    UserAgreementLinkListener(PrivacyPolicyDialog privacyPolicyDialog){
        this.dialog = privacyPolicyDialog;
    }

    @Override
    public void onSpanClick(View v) {
        dialog.showUserAgreement();
    }
}
