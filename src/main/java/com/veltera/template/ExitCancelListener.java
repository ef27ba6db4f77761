/*
 * Negative-button handler for the exit prompt built in ExitGameClickListener: it closes the prompt
 * and leaves the game running.
 */
package com.veltera.template;

class ExitCancelListener implements android.content.DialogInterface.OnClickListener {

    final ExitGameClickListener exitGameListener;

    ExitCancelListener(ExitGameClickListener exitGameListener) {
        this.exitGameListener = exitGameListener;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
