package com.alrerix.clogic.login;

import android.app.Activity;

/**
 * What SdkDispatcher2 calls on the SDK that serves the build (the default AlreRix, or a channel's).
 */
public interface SdkApi extends ISdkMethodInvoke {
    void onRestart(Activity activity);
}
