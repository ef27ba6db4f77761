/*
 * Handles each periodic poll reply. It parses the reply into a FloatWindowConfig and forwards the
 * message to the session's TipListener, stopping the monitor's timer when the offline flag is 1 so
 * that no further polls run.
 */
package com.alrerix.sx.playtime;

import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request2.FloatWindowConfig;
import com.alrerix.sx.request2.RequestUtils;

class TimePollCallback implements ICallback<String> {

    final PlayTimeMonitor monitor;

    TimePollCallback(PlayTimeMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onPositive(String data) {
        FloatWindowConfig loadAntiConfig = RequestUtils.gson.fromJson(data, FloatWindowConfig.class);
        if (loadAntiConfig != null) {
            TipListener listener = SdkSession.getInstance().getFloatProvider();
            // Without a registered listener the reply is dropped, and the timer keeps running even
            // if the reply says offline.
            if (listener == null) {
                return;
            }

            if (loadAntiConfig.getOffline() == 1) {
                monitor.stopTimer();
                listener.showTip(loadAntiConfig.getMsg(), true);
                return;
            }

            // isCheckout false marks a plain notice; polling continues.
            if (loadAntiConfig.getShow() == 1) {
                listener.showTip(loadAntiConfig.getMsg(), false);
            }
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        Log.i("sdk-test", "timePolling, onNegative: " + bundle.toString());
    }

}
