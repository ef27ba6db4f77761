/*
 * Application subclass that sets up shared state and queues deferred SDK work. attachBaseContext
 * stores the base context, starts the crash guard and, when the SW_CPS_SDK meta value is set,
 * queues the CPS attach task. onCreate then initializes logging, the database and the dispatcher,
 * publishes them through SWAppDelegate, picks one ad SDK from the manifest name and queues a
 * callback in SdkSession. The queued runnables call back into channelInit, cpsOnCreate and
 * cpsAttachBaseContext, which forward to the chosen ad SDK or to the CPS loader's target SDK.
 */
package com.alrerix.clogic.out;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.login.CrashReporter;
import com.alrerix.clogic.login.SdkDispatcher2;
import com.alrerix.clogic.in.helper.marketad.ActionSdk;
import com.alrerix.clogic.in.helper.marketad.SWBaiDuActionSDKReflect;
import com.alrerix.clogic.in.helper.marketad.SWGDTActionSDKReflect;
import com.alrerix.clogic.in.helper.marketad.SWKuaiShouActionSDKReflect;
import com.alrerix.clogic.in.helper.marketad.SWTouTiaoActionSDKReflect;
import com.alrerix.clogic.in.helper.marketad.SWUCActionSDKReflect;
import com.alrerix.clogic.in.helper.plugin.cps.SWCpsImpLoader;
import com.alrerix.clogic.in.helper.room.SWDataBaseManager;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.SdkSession;
import com.yiqugames.sdk.YQApplication;

public class SWApplication extends YQApplication {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    @SuppressLint("StaticFieldLeak")
    public static SdkDispatcher2 sdkDispatcher;

    @SuppressLint("StaticFieldLeak")
    public static ActionSdk commonAdApi;


    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        // Scans every running process for this pid; if several match, the last one wins, and null
        // is returned when none matches or any exception is thrown, including when iterating a
        // null list.
        Logger.logDebug("开始获取进程数据");
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                Logger.logDebug("开始获取进程数据111111111111");
                if (info.pid == pid) {
                    processName = info.processName;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return processName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = base;
        CrashReporter.startLooperGuard();
        String cpsName = AppMetaData.getMetaValue(base, "SW_CPS_SDK");
        if (!TextUtils.isEmpty(cpsName)) {
            SdkSession.getInstance().setCpsAttachBaseContextRunnable(new CpsAttachRunnable(this, base));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.initLogging(this);
        SWDataBaseManager.getInstance().init(this);
        sdkDispatcher = new SdkDispatcher2(getApplicationContext());

        SWAppDelegate.context = getApplicationContext();
        SWAppDelegate.sdkDispatcher = sdkDispatcher;

        // At most one ad SDK is chosen by name; an unrecognized name leaves commonAdApi unset, so
        // no callback is queued.
        String channelName = AppMetaData.getAdSdkName(this);
        if (!TextUtils.isEmpty(channelName)) {
            if ("SWTouTiaoActionSDK".equals(channelName)) {
                commonAdApi = new SWTouTiaoActionSDKReflect();
            } else if ("SWKuaiShouActionSDK".equals(channelName)) {
                commonAdApi = new SWKuaiShouActionSDKReflect();
            } else if ("SWGDTActionSDK".equals(channelName)) {
                commonAdApi = new SWGDTActionSDKReflect();
            } else if ("SWUCActionSDK".equals(channelName)) {
                commonAdApi = new SWUCActionSDKReflect();
            } else if ("SWBaiDuActionSDK".equals(channelName)) {
                commonAdApi = new SWBaiDuActionSDKReflect();
            }
            if (commonAdApi != null) {
                // The Baidu SDK is initialized right away; ChannelInitRunnable skips channelInit
                // for this name so init is not repeated.
                if ("SWBaiDuActionSDK".equals(channelName)) {
                    channelInit();
                }
                Log.i("xqx-test", "onCreate: setCallback");
                SdkSession.getInstance().setCallbackRunnable(new ChannelInitRunnable(this, channelName));
            }
        } else {
            // Reached only when no ad SDK name is set; the OAID-only callback is queued just for
            // SW_CP_ID 10053.
            String cpId = AppMetaData.getMetaValue(SWApplication.this.getApplicationContext(), "SW_CP_ID");
            if ("10053".equals(cpId)) {
                Log.i("xqx-test", "10053: setCallback");
                SdkSession.getInstance().setCallbackRunnable(new RegisterRunnable(this));
            }
        }
        // Checked independently of the ad channel, so the CPS onCreate task can be queued
        // alongside either callback.
        if (!TextUtils.isEmpty(AppMetaData.getMetaValue(SWApplication.this.getApplicationContext(), "SW_CPS_SDK"))) {
            SdkSession.getInstance().setCpsOnCreateRunnable(new CpsOnCreateRunnable(SWApplication.this));
        }
    }

    final void channelInit() {
        Log.i("xqx-test", "SWApplication channelInit");
        // Guard so a channel with no matching ad SDK makes init a no-op.
        if (commonAdApi != null) {
            commonAdApi.init(this);
        }
    }

    final void cpsOnCreate() {
        SWCpsImpLoader.getTargetSdk().applicationOnCreate(SWApplication.this);
    }

    /**
     * Receives the base context captured in attachBaseContext via CpsAttachRunnable.
     */
    final void cpsAttachBaseContext(Context context) {
        SWCpsImpLoader.getTargetSdk().attachBaseContext(this, context);

    }

}
