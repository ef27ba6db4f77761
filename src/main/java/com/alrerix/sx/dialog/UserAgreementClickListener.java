/*
 * Handles taps on the user-agreement link in PrivacyDialog's body text by opening the agreement
 * page through showUserAgreement.
 */
package com.alrerix.sx.dialog;

import android.view.View;

class UserAgreementClickListener  implements LinkTextHelper.SpanClickListener {
    final PrivacyDialog dialog;
    UserAgreementClickListener(PrivacyDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick2(View v) {
        dialog.showUserAgreement();
    }
}
