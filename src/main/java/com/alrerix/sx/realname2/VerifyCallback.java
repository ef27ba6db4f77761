/*
 * Receives the outcome of the request sent by submitVerify. A success body is parsed into a
 * UserIdentity. If that gives an object, the session flag is set to whether getAdult() equals 1,
 * the listener's onCancel runs, and the dialog closes. A null result leaves the dialog open. On
 * failure the bundle's errorMessage is toasted and the form stays up.
 */
package com.alrerix.sx.realname2;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.activate.ToastUtils;
import com.alrerix.sx.realname.UserIdentity;
import com.alrerix.sx.request.RequestManager;

/**
 * Handles the result of the real-name verification request.
 */
class VerifyCallback implements ICallback<String> {

    final RealNameDialog2 dialog;

    VerifyCallback(final RealNameDialog2 d) {
        dialog = d;
    }

    @Override
    public void onPositive(String arg) {
        UserIdentity identity = RequestManager.gson.fromJson(arg, UserIdentity.class);
        if (identity != null) {
            SdkSession.getInstance().setCpsEnabled(identity.getAdult() == 1);

            dialog.listener.onCancel();
            dialog.dismiss();
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        if (dialog.activity != null && bundle != null) {
            ToastUtils.showToast(dialog.activity, bundle.getString("errorMessage"));
        }
    }

}
