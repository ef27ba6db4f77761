/*
 * Click handler that checkActivate puts into the session when there is no order info yet; a click
 * runs the activation flow.
 */
package com.alrerix.sx.activate;

import android.content.Context;
import android.view.View;

final class ActivateClickListener implements View.OnClickListener {

    final Context context;

    ActivateClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ActivateFlagHelper.activate2(context);
    }

}
