/*
 * Click handler that starts a new login by calling loginSdk on the held activity, passing that
 * activity as the argument.
 */
package com.veltera.template;

import android.view.View;

class RestartClickListener implements View.OnClickListener {

    final MainActivity activity;

    RestartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginSdk(activity);
    }
}
