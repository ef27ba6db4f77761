/*
 * Handles the reply to one time-point request; on success it also logs the request contents.
 */
package com.alrerix.sx.sensor;

import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.Logger;

class PointCallback implements ICallback<String> {
    final PointPoster poster;
    final LogTimePointRequest request;

    PointCallback(PointPoster poster, LogTimePointRequest request) {
        this.poster = poster;
        this.request = request;
    }

    @Override
    public void onPositive(String result) {
        Log.i("SwPilingHelper", "onPositive: 打点成功");
        Log.i("SwPilingHelper", "onPositive: 打点数据 = " + request.toString());
        Logger.logDebug("onPositive: 打点成功");
        // Success and failure both unregister the listener and clear callbackSent, so nothing is
        // retried and the next timer tick takes a new sample.
        poster.helper.unregister(poster.helper.activity);
    }

    @Override
    public void onNegative(Bundle ext) {
        Log.i("SwPilingHelper", "onPositive: 打点失败");
        Logger.logDebug("onPositive: 打点失败");

        poster.helper.unregister(poster.helper.activity);
    }
}
