package com.alrerix.sx.playtime;

import android.app.Activity;

import com.alrerix.sx.dialog2.CustomDialog2;

/**
 * The session's float provider, created after login: shows each play-time poll's notice as the
 * login check does. A checkout's button logs out through the session's void callback; a plain
 * notice's only closes, and polling goes on.
 */
public class FloatTipProvider implements TipListener {

    final Activity activity;

    public FloatTipProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showTip(String msg, boolean isCheckout) {
        if (activity.isFinishing()) {
            return;
        }
        new CustomDialog2(activity, msg, isCheckout ? "\u5207\u6362\u8d26\u53f7" : "\u786e\u5b9a", true,
                isCheckout ? new ConfirmClickListener(null) : null, false).show();
    }
}
