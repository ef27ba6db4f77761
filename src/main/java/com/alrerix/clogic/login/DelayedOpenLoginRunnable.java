/*
 * Opens the SDK web login page with the bundle from the declined quick-login dialog, reaching
 * LoginTask through the chain TokenLoginCallback, ConfigCallback, FetchConfigRunnable.
 */
package com.alrerix.clogic.login;

import android.os.Bundle;

class DelayedOpenLoginRunnable implements Runnable {
    final TokenLoginCallback owner;
    final Bundle bundle;

    DelayedOpenLoginRunnable(TokenLoginCallback owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    public void run() {
        LoginTask task = this.owner.owner.loginTask.loginTask;
        task.sdk.startSdkNetPage(this.bundle, task.activity);
    }
}
