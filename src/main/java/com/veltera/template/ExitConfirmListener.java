/*
 * Dialog button handler that shuts the game down: the dialog is closed, the held activity is
 * finished, and then the whole process exits with status 0.
 */
package com.veltera.template;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
        System.exit(0);
    }
}
