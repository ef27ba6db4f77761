/*
 * Handles taps on the privacy-policy link in PrivacyDialog's body text by opening the policy page
 * through showPrivacyPolicy.
 */
package com.alrerix.sx.dialog;

import android.view.View;

class PrivacyPolicyClickListener implements LinkTextHelper.SpanClickListener {
    final PrivacyDialog dialog;
    PrivacyPolicyClickListener(PrivacyDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick2(View v) {
        dialog.showPrivacyPolicy();
    }
}
