/*
 * Handles the reply to the time check sent by checkPlayable, parsed into a FloatWindowConfig. If
 * the offline flag is 1, polling stops and a dialog is shown whose button runs
 * ConfirmClickListener. If the show flag is 1, a dialog is shown whose button restarts polling
 * through ContinueClickListener. Otherwise polling starts at once with a one-minute period.
 */
package com.alrerix.sx.playtime;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.dialog2.CustomDialog2;
import com.alrerix.sx.request2.FloatWindowConfig;
import com.alrerix.sx.request2.RequestUtils;

final class PlayableCheckCallback implements ICallback<String> {
    final Activity activity;

    PlayableCheckCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(String data) {
        FloatWindowConfig floatWindowConfig = RequestUtils.gson.fromJson(data, FloatWindowConfig.class);
        if (floatWindowConfig != null) {
            // Offline is checked first, so it wins when both flags are 1; the timer stays stopped
            // and nothing here restarts it.
            if (floatWindowConfig.getOffline() == 1) {
                // 游戏可玩时长
                PlayTimeMonitor.getInstance().stopTimer();
                if (activity != null && !activity.isFinishing()) {
                    CustomDialog2 customDialog2 = new CustomDialog2(activity,
                            floatWindowConfig.getMsg(), "\u5207\u6362\u8d26\u53f7", true,
                            new ConfirmClickListener(this), false);
                    customDialog2.show();
                }
                return;
            }
            if (floatWindowConfig.getShow() == 1) {
                // Without a live activity the dialog is skipped and polling resumes directly, the
                // same result as pressing the dialog's button.
                if (activity == null || activity.isFinishing()) {
                    PlayTimeMonitor.getInstance().startTimer(1);
                    return;
                }
                CustomDialog2 customDialog2 = new CustomDialog2(activity,
                        floatWindowConfig.getMsg(), "\u786e\u5b9a", true,
                        new ContinueClickListener(this), false);
                customDialog2.show();
                return;
            }
            PlayTimeMonitor.getInstance().startTimer(1);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        Log.i("sdk-test", "checkCurrentUserGameLeftTimePlayable, onNegative: " + bundle.toString());
    }
}
