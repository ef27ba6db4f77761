/*
 * Closes the WebDialog it was created with whenever the attached view is clicked, and does nothing
 * else.
 */
package com.alrerix.sx.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final WebDialog dialog;
    DismissClickListener(WebDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
