package com.veltera.template;

import com.sboran.game.sdk.SDKCallBackListener;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;

class CallbackForwardListener implements SDKCallBackListener {

    final VelteRaSdk sdk;
    final ICallback callback;

    CallbackForwardListener(VelteRaSdk sdk, ICallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void callBack(int requestCode, String s) {
        switch (requestCode) {
            // Only 271 is handled. The SDK's user is cleared first; then the given callback wins,
            // and the logout callback is used only when none was passed.
            case 271: {
                SdkSession.getInstance().onUserChanged(null);
                if (callback != null) {
                    callback.onPositive(null);
                } else if (sdk.swLogoutCallback != null) {
                    sdk.swLogoutCallback.onPositive(null);
                }
                break;
            }
            default:
                break;
        }
    }
}
