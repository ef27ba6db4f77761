/*
 * Positive-button handler for the exit prompt built in ExitGameClickListener; it reaches the
 * activity through that listener, finishes it and ends the process with status 0.
 */
package com.veltera.template;

class ExitOkListener implements android.content.DialogInterface.OnClickListener {

    final ExitGameClickListener exitGameListener;

    ExitOkListener(ExitGameClickListener exitGameListener) {
        this.exitGameListener = exitGameListener;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        exitGameListener.activity.finish();
        System.exit(0);
    }
}
