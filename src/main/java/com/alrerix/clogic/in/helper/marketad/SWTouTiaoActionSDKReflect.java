/*
 * Forwards app events to an analytics class and a conversion class that are found by name at
 * runtime, calling their static methods through reflection and sending a parallel report of many
 * calls through RequestManager. init builds and applies the config, links the conversion instance
 * to the analytics instance, and installs a proxy observer (TouTiaoOaidHandler) that writes
 * ttOaid. onCreate, startApp, activateApp and registerEvent each trigger the one-time startup
 * report in reportInitOnce, whose text is built up in appLogInfo. Exceptions from reflection are
 * printed and swallowed.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.adreport.AdReportTask;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

/**
 * 头条渠道：通过反射调用 AppLog 上报转化事件
 */
public class SWTouTiaoActionSDKReflect implements ActionSdk {

    private final String tag = "SWTouTiaoActionSDK";
    /**
     * Starts as the static SWApplication.context and is replaced by the application context in
     * init; reportInitOnce, reportPay and callEvent send reports with whichever value is current.
     */
    private Context context = SWApplication.context;
    private Application application;
    /**
     * Accumulates a text record of the calls made; init overwrites it while startApp and
     * activateApp append to it, so the startup report's contents depend on which of these ran
     * before it.
     */
    private String appLogInfo = "";
    /**
     * Makes reportInitOnce send at most once per instance.
     */
    private boolean eventReported = false;
    /**
     * Package-private so TouTiaoOaidHandler can set it from the observer callback.
     */
    String ttOaid = "";

    @Override
    public void onCreate(Activity activity) {
        // The startup report goes first, then the log_in event with an empty JSON object, which
        // callEvent reports under type "log_in".
        reportInitOnce();
        callEvent("log_in", new JSONObject());
    }

    @Override
    public void startApp(Activity activity) {
        try {
            Log.i(tag, "TouTiaoActionSDKReflect startApp is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            // Looks up the one-String overload of onEventV3; callEvent uses the (String,
            // JSONObject) overload instead.
            Method setUserUniqueIDMethod = appLogClass.getDeclaredMethod("onEventV3", String.class);
            setUserUniqueIDMethod.invoke(null, "startApp");
            // The line is appended before reportInitOnce, so if this is the first trigger the
            // startup report includes it.
            appLogInfo = String.format("%s\nAppLog.onEventV3(\"startApp\");", appLogInfo);
            reportInitOnce();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void activateApp(Activity activity) {
        //通过反射调用com.bytedance.applog.AppLog的onEventV3方法
        try {
            Log.i(tag, "TouTiaoActionSDKReflect activateApp is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            Method setUserUniqueIDMethod = appLogClass.getDeclaredMethod("onEventV3", String.class);
            setUserUniqueIDMethod.invoke(null, "active_app");
            // Same order as startApp: the active_app line is recorded before the one-time report
            // can send.
            appLogInfo = String.format("%s\nAppLog.onEventV3(\"active_app\");", appLogInfo);
            reportInitOnce();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {
        try {
            Log.i(tag, "onPause is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            Method onPauseMethod = appLogClass.getDeclaredMethod("onPause", Context.class);
            // Passes the Activity where the method declares Context; invoke accepts the subclass.
            onPauseMethod.invoke(null, activity);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Activity activity) {
        try {
            Log.i(tag, "onResume is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            Method onResumeMethod = appLogClass.getDeclaredMethod("onResume", Context.class);
            onResumeMethod.invoke(null, activity);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Object obj) {
        Log.i(tag, "TouTiaoActionSDKReflect init: ......");
        // A non-Application argument skips all setup and leaves context as SWApplication.context.
        if (obj instanceof Application) {
            this.application = (Application) obj;
            if (application != null) {
                context = application.getApplicationContext();
            }
            Log.i(tag, "TouTiaoActionSDKReflect init is called");
            try {
                Class<?> initConfigClass = Class.forName("com.bytedance.applog.InitConfig");
                String channel = AppMetaData.getSwAdId(context);
                // Channel is the platform and the ad id joined with an underscore; example:
                // platform "p" and ad id "7" give "p_7".
                String toutiao_channel = String.format("%s_%s", AppMetaData.getPlatform(context), channel);
                String toutiao_appId = AppMetaData.getTouTiaoAppId(context);
                Log.i(tag, String.format("toutiao_appId = %s ，toutiao_channel = %s", toutiao_appId, toutiao_channel));
                Constructor<?> constructor = initConfigClass.getConstructor(new Class[]{String.class, String.class});
                Object initConfig = constructor.newInstance(toutiao_appId, toutiao_channel);
                // Each setter is invoked with a one-element Object array, which invoke spreads
                // into the single parameter.
                initConfigClass.getMethod("setUriConfig", int.class).invoke(initConfig, new Object[]{0});
                initConfigClass.getMethod("setEnablePlay", boolean.class).invoke(initConfig, new Object[]{true});
                initConfigClass.getMethod("setImeiEnable", boolean.class).invoke(initConfig, new Object[]{false});
                initConfigClass.getMethod("setAutoTrackEnabled", boolean.class).invoke(initConfig, new Object[]{true});
                initConfigClass.getMethod("setLogEnable", boolean.class).invoke(initConfig, new Object[]{true});
                initConfigClass.getMethod("setMacEnable", boolean.class).invoke(initConfig, new Object[]{false});
                initConfigClass.getMethod("setAndroidIdEnabled", boolean.class).invoke(initConfig, new Object[]{false});
                // 传输加密算法
                final Class<?> appLog_class = Class.forName("com.bytedance.applog.AppLog");
                Method appLog_class_setEncryptAndCompress = appLog_class.getDeclaredMethod("setEncryptAndCompress", boolean.class);
                // Encryption and compression of transmitted logs are switched on before
                // AppLog.init runs.
                appLog_class_setEncryptAndCompress.invoke(null, true);
                //将log注册进入convert
                final Class<?> bdConvert_class = Class.forName("com.bytedance.ads.convert.BDConvert");
                Method bdConvert_init = bdConvert_class.getDeclaredMethod("getInstance");
                Object bdConvert = bdConvert_init.invoke(null);
                final Class<?> IAppLogInstance_class = Class.forName("com.bytedance.applog.IAppLogInstance");
                Method appLog_getInstance = appLog_class.getDeclaredMethod("getInstance");
                Object appLogInstance = appLog_getInstance.invoke(null);
                // Links the conversion singleton to the analytics singleton; this happens before
                // AppLog.init below.
                bdConvert_class.getMethod("init", Context.class, IAppLogInstance_class).invoke(bdConvert, context, appLogInstance);


                Method appLogSetInit = appLog_class.getDeclaredMethod("init", Context.class, initConfigClass);
                // An exception at any earlier step means AppLog.init is never called and
                // appLogInfo keeps its earlier text.
                appLogSetInit.invoke(null, context, initConfig);

                //监听
                Class<?> oaidObserverClass = Class.forName("com.bytedance.applog.IOaidObserver");
                Object listenerProxy = Proxy.newProxyInstance(SWTouTiaoActionSDKReflect.class.getClassLoader(), new Class[]{oaidObserverClass},
                        new TouTiaoOaidHandler(this));
                // setOaidObserver is invoked on a fresh instance made with newInstance, which
                // needs an accessible no-argument constructor; an InstantiationException or
                // IllegalAccessException from it skips the appLogInfo line below.
                appLog_class.getDeclaredMethod("setOaidObserver", oaidObserverClass)
                        .invoke(appLog_class.newInstance(), listenerProxy);

                // Overwrites rather than appends, so any lines recorded by startApp or activateApp
                // before init are dropped.
                this.appLogInfo = String.format("AppLog.init(context, config=InitConfig(appId=%s, channel" +
                        "=%s));", toutiao_appId, toutiao_channel);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // Reached for any of the classes looked up by name in this block.
                Log.i(tag, "TouTiaoActionSDKReflect there is no com.bytedance.applog.InitConfig exist");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void reportPay(String value) {
        try {
            Log.i(tag, "TouTiaoActionSDKReflect payEvent is called");
            int price = 0;
            try {
                // Empty or null gives 0; a non-integer such as "6.5" throws inside the inner try,
                // is printed and leaves price at 0, so the purchase is still sent with 0.
                price = !TextUtils.isEmpty(value) ? Integer.parseInt(value) : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Class<?> gameReportHelperClass = Class.forName("com.bytedance.applog.game.GameReportHelper");
            Method setGameReportMethod = gameReportHelperClass.getDeclaredMethod("onEventPurchase", String.class,
                    String.class, String.class, int.class, String.class, String.class, boolean.class, int.class);
            // 充值币种为 ¥，最后一个参数为金额
            setGameReportMethod.invoke(null, "", "", "", 1, "", "¥", true, price);
            // The report text records price after any fallback to 0.
            String reportInfo = String.format("GameReportHelper.onEventPurchase(null, null, null, 1, null, null, true, value=%s);", price);
            // Sent with the current context field, and only when the purchase call did not throw.
            RequestManager.request(new AdReportTask(context, "jrtt", "2", reportInfo), null, false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerEvent(Activity activity) {
        // The startup report goes out before the register call, whether or not that call then
        // succeeds.
        reportInitOnce();
        try {
            Log.i(tag, "TouTiaoActionSDKReflect registerEvent is called");
            Class<?> gameReportHelperClass = Class.forName("com.bytedance.applog.game.GameReportHelper");

            Method setGameReportMethod = gameReportHelperClass.getDeclaredMethod("onEventRegister", String.class,
                    boolean.class);
            setGameReportMethod.invoke(null, "examplecorp", true);
            RequestManager.request(new AdReportTask(activity.getApplicationContext(), "jrtt", "1",
                    "GameReportHelper.onEventRegister(\"examplecorp\", true)"), null, false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized so only one caller sends; the oaid is appended only if the observer has already
     * delivered it. Example: appLogInfo "A" and ttOaid "x" give "A, ttOaid=x".
     */
    private synchronized void reportInitOnce() {
        if (eventReported) {
            return;
        }
        eventReported = true;
        if (!TextUtils.isEmpty(ttOaid)) {
            appLogInfo = String.format("%s, ttOaid=%s", appLogInfo, ttOaid);
        }
        RequestManager.request(new AdReportTask(context, "jrtt", "0", appLogInfo), null, false);
    }

    @Override
    public void setUserUniqueId(String userId) {
        //通过反射调用com.bytedance.applog.AppLog的setUserUniqueID方法
        try {
            Log.i(tag, "setUserUniqueID is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            Method setUserUniqueIDMethod = appLogClass.getDeclaredMethod("setUserUniqueID", String.class);
            // userId goes straight to AppLog with no null or empty check here.
            setUserUniqueIDMethod.invoke(null, userId);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Sends a named event with a JSON payload through the two-argument onEventV3 and reports it
     * with the event name as the report type; jsonObject must be non-null because its toString is
     * used in the report text.
     */
    private void callEvent(String type, JSONObject jsonObject) {
        //通过反射调用 com.bytedance.applog.AppLog 的onEventV3方法
        try {
            Log.i(tag, "TouTiaoActionSDKReflect callEvent " + type + " is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            Method onEventV3Method = appLogClass.getDeclaredMethod("onEventV3", String.class, JSONObject.class);
            onEventV3Method.invoke(null, type, jsonObject);
            String reportInfo = String.format("AppLog.onEventV3(\"%s\", %s);", type, jsonObject.toString());
            RequestManager.request(new AdReportTask(context, "jrtt", type, reportInfo), null, false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
