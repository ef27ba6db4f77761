/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else, so the
 * activity keeps running.
 */
package com.veltera.template;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
