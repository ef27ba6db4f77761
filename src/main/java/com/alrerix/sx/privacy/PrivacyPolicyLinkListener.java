/*
 * Link listener for the privacy policy title in the consent text. A click on that span asks the
 * owning PrivacyPolicyDialog to open the policy page in a web dialog.
 */
package com.alrerix.sx.privacy;

import android.view.View;

import com.alrerix.sx.activate.LinkTextHelper;

class PrivacyPolicyLinkListener implements LinkTextHelper.SpanClickListener {
    /**
     * dialog
     */
    final PrivacyPolicyDialog dialog;


    /**
     * 构造PrivacyPolicyLinkListener类用于处理隐私协议弹窗中点击隐私政策展示网页内容的点击逻辑
     * @param privacyPolicyDialog
     */
    PrivacyPolicyLinkListener(PrivacyPolicyDialog privacyPolicyDialog){
        this.dialog = privacyPolicyDialog;

    }
    @Override
    public void onSpanClick(View v) {
        dialog.showPrivacyPolicy();
    }
}
