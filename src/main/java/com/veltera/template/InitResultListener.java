/*
 * Turns the channel SDK's init result codes into calls on VelteRaSdk's initCallback, reached
 * through the SdkInitRunnable that created this listener. Code 101 reports success with a null
 * payload; 103 and every other code report failure with a Bundle. Each case first prints a message
 * through sdk.printStr, and a null initCallback means the result is printed but not forwarded.
 */
package com.veltera.template;

import android.os.Bundle;

import com.sboran.game.sdk.SDKCallBackListener;

import java.util.Locale;

class InitResultListener implements SDKCallBackListener {

    final SdkInitRunnable initTask;

    InitResultListener(SdkInitRunnable initTask) {
        this.initTask = initTask;
    }

    @Override
    public void callBack(int requestCode, String callbackContent) {
        switch (requestCode) {
            case 101:
                initTask.sdk.printStr("初始化成功：msg=" + callbackContent);
                if (initTask.sdk.initCallback != null) {
                    initTask.sdk.initCallback.onPositive(null);
                }
                break;
            case 103:
                initTask.sdk.printStr("初始化失败：code= " + requestCode + " _ msg=" + callbackContent);
                Bundle errorInit = new Bundle();
                // Both failure branches store code -1, so a receiver cannot tell 103 from other
                // codes by that key; the request code survives only inside errorMessage.
                errorInit.putInt("code", -1);
                errorInit.putString("errorMessage", "初始化失败：code= " + requestCode + " _ msg=" + callbackContent);
                if (initTask.sdk.initCallback != null) {
                    initTask.sdk.initCallback.onNegative(errorInit);
                }
                break;
            default:
                // Example: code 105 with content x gives a message ending in code=105 _ msg=x.
                String errorMessage = String.format(Locale.getDefault(), "初始化失败（其它）：code=%d _ msg=%s",
                        requestCode, callbackContent);
                initTask.sdk.printStr(errorMessage);
                Bundle errorDefault = new Bundle();
                errorDefault.putInt("code", -1);
                errorDefault.putString("errorMessage", errorMessage);
                if (initTask.sdk.initCallback != null) {
                    initTask.sdk.initCallback.onNegative(errorDefault);
                }
                break;
        }
    }
}
