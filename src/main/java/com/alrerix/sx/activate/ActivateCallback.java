/*
 * Handles the result of the activation request that ActivateFlagHelper.activate2 sends. On success
 * it stores the encrypted activation flag and time, sets a preferences marker, then invokes the
 * session callback. On failure it only logs the returned bundle.
 */
package com.alrerix.sx.activate;

import android.content.Context;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

final class ActivateCallback implements ICallback<String> {
    final Context context;

    ActivateCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onPositive(String value) {
        Logger.logDebug("Activate successfully");
        ActivateFlagHelper.saveActivateFlag(context);
        ActivateFlagHelper.saveActivateTime(context);
        PrefsStore.putBoolean2(context, "SWActivatesuccessfully", true);
        SdkSession.getInstance().invokeHuaWeiCallback();
    }

    @Override
    public void onNegative(Bundle value) {
        Logger.logDebug("Activate failed:" + value.toString());
    }
}
