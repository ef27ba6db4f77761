/*
 * Customer-service plugin calls: open its window with a pay total, or toggle notifications.
 */
package com.alrerix.clogic.in.helper.plugin.qiyu;

import android.app.Activity;

/**
 * 七鱼客服 sdk api
 */
public interface SWQiyuSdk {

    void showCustomerServiceWindow(Activity activity, String totalPay);

    void toggleNotification(boolean on);
}
