/*
 * Callback for a login-validation reply: success parses the reply into SWUser, stores its user id
 * in sdk.rid and passes the user to swLoginCallback, while failure forwards the error Bundle
 * unchanged.
 */
package com.veltera.template;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.request.RequestManager;

class ValidateLoginCallback implements ICallback<String> {

    final VelteRaSdk sdk;

    ValidateLoginCallback(VelteRaSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onPositive(String string) {
        sdk.printStr("validateLogin: success .........");
        SWUser user = RequestManager.gson.fromJson(string, SWUser.class);
        sdk.rid = user.getUserId();
        sdk.swLoginCallback.onPositive(user);
    }

    @Override
    public void onNegative(Bundle errorCallback) {
        sdk.swLoginCallback.onNegative(errorCallback);
    }
}
