package com.veltera.template;

import com.alrerix.sx.activate.SdkSession;
import com.sboran.game.sdk.SDKCallBackListener;

class LogoutEventListener implements SDKCallBackListener {

    final SdkInitRunnable initTask;

    LogoutEventListener(SdkInitRunnable initTask) {
        this.initTask = initTask;
    }

    @Override
    public void callBack(int requestCode, String msg) {
        // Logout (215) and account switch (216) both clear the SDK's user and call the same logout
        // callback with null, so the receiver cannot tell them apart. Other codes are ignored.
        switch (requestCode) {
            case 215: {
                initTask.sdk.printStr("注销");
                SdkSession.getInstance().onUserChanged(null);
                if (initTask.sdk.swLogoutCallback != null) {
                    initTask.sdk.swLogoutCallback.onPositive(null);
                }
                break;
            }
            case 216: {
                initTask.sdk.printStr("切换账号");
                SdkSession.getInstance().onUserChanged(null);
                if (initTask.sdk.swLogoutCallback != null) {
                    initTask.sdk.swLogoutCallback.onPositive(null);
                }
                break;
            }
            default:
                break;
        }
    }
}
