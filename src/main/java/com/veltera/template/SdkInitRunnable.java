/*
 * Runnable that starts the channel SDK on an activity. It first calls SdkSession.invokeCallback
 * and starts an OAID fetch whose result is dropped. It then builds SboRanSdkSetting from manifest
 * meta-data, the debug flag and the screen orientation, and calls initSDK with InitResultListener.
 * The logout listener is set last, whatever the outcome of init.
 */
package com.veltera.template;

import android.app.Activity;

import com.sboran.game.sdk.SDKCallbackListenerNullException;
import com.sboran.game.sdk.SboRanSdkSetting;
import com.sboran.game.sdk.SdkManager;
import com.alrerix.clogic.in.helper.plugin.mdid.OaidHelper;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.SdkSession;

class SdkInitRunnable implements Runnable {

    final VelteRaSdk sdk;
    final Activity activity;

    SdkInitRunnable(VelteRaSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkSession.getInstance().invokeCallback();
        OaidHelper.getOaid(activity, new NoopCallback(this));

        try {
            SboRanSdkSetting setting = new SboRanSdkSetting();
            //sdk 申请 appid，可以调用 AppMetaData.getMetaValue() 方法来读取 appid
            setting.setAppid(AppMetaData.getMetaValue(activity, "SW_SX_APP_ID"));
            //sdk 申请 appkey，可以调用 AppMetaData.getMetaValue() 方法来读取 appkey
            setting.setAppkey(AppMetaData.getMetaValue(activity, "SW_SX_APP_KEY"));
            //设置 setDEBUG 用来控制是否要在 logcat 显示 sdk 相关的 log.(调试模式)
            setting.setDEBUG(true);
            //设置启动的屏幕方向
            if (sdk.isLandscape(activity)) {
                // Orientation 0 is passed for landscape and 1 for everything else, as decided by
                // sdk.isLandscape.
                setting.setOrientation(0);
            } else {
                setting.setOrientation(1);
            }
            SdkManager.defaultSDK().initSDK(activity, setting, new InitResultListener(this));
        } catch (SDKCallbackListenerNullException e) {
            // The exception is only printed, and execution continues so that the logout listener
            // below is still registered.
            e.printStackTrace();
        }
        // 设置注销回调监听器
        SdkManager.defaultSDK().setOnLogoutListener(new LogoutEventListener(this));
    }
}
