/*
 * Deferred task that registers the application with OaidHelper, then runs channelInit except for
 * SWBaiDuActionSDK, whose init SWApplication.onCreate already ran.
 */
package com.alrerix.clogic.out;

import com.alrerix.clogic.in.helper.plugin.mdid.OaidHelper;

class ChannelInitRunnable implements Runnable {
    final SWApplication app;
    final String channelName;

    ChannelInitRunnable(SWApplication app, String channelName) {
        this.app = app;
        this.channelName = channelName;
    }

    @Override
    public void run() {
        OaidHelper.registerApplication(app);
        if (!"SWBaiDuActionSDK".equals(channelName)) {
            app.channelInit();
        }
    }
}
