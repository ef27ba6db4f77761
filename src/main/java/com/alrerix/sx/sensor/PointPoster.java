/*
 * Sends one "online" time-point request with the helper's current angles, passing pitch as the
 * tilt value and PointCallback to handle the reply.
 */
package com.alrerix.sx.sensor;

import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.request.RequestManager;

class PointPoster implements Runnable {
    final PilingHelper helper;

    PointPoster(PilingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        Logger.logDebug("listenSensorValue  run ... ");
        LogTimePointRequest request = new LogTimePointRequest(helper.activity, "online", helper.heading, helper.pitch, helper.roll);
        RequestManager.request(request, new PointCallback(this, request), false);
    }
}
