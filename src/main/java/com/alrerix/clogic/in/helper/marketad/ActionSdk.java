/*
 * Declares the lifecycle, setup, user-id and event-report hooks of an ad SDK bridge;
 * SWUCActionSDKReflect implements them by calling an SDK it reaches only through reflection.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.app.Activity;

public interface ActionSdk {
    void onCreate(Activity activity);

    void startApp(Activity activity);

    void activateApp(Activity activity);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    /**
     * 上报付款金额
     * @param price 付款金额
     */
    void reportPay(String price);

    void init(Object object);

    void registerEvent(Activity activity);

    void setUserUniqueId(String s);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
