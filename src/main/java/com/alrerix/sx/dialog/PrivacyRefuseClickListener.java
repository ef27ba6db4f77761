/*
 * Handles the refuse button of a PrivacyDialog: it calls the callback's onRefuse and then
 * dismisses the dialog. With a null callback the click does nothing.
 */
package com.alrerix.sx.dialog;

import android.view.View;

class PrivacyRefuseClickListener implements View.OnClickListener {
    final PrivacyDialog dialog;
    PrivacyRefuseClickListener(PrivacyDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onRefuse(v);
            dialog.dismiss();
        }
    }
}
