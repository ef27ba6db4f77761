/*
 * Forwards ActionSdk calls to GismSDK classes looked up by name, so the code builds without that
 * SDK and each reflective failure is printed and swallowed. init must run first with an
 * Application: it stores the application that later reports need, builds a GismConfig, calls
 * GismSDK.init and requests the oaid through a proxy. reportInfo gathers a text trace of the SDK
 * calls made, and reportInit sends it once as an AdReportTask of type "0". Registration and
 * payment events are sent the same way as types "1" and "2".
 */
package com.alrerix.clogic.in.helper.marketad;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.adreport.AdReportTask;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SWUCActionSDKReflect implements ActionSdk {

    private final String tag = "SWUCActionSDKReflect";
    /**
     * Stays null until init gets an Application; reportInit, reportPay and registerEvent
     * dereference it, so they need init to have run first.
     */
    private Application application;
    /**
     * init replaces this trace, activateApp appends to it, and reportInit appends the oaid and
     * sends it.
     */
    private String reportInfo = "";
    /**
     * Set on the first reportInit call so the startup report goes out at most once.
     */
    private boolean reported = false;
    /**
     * Package-private so the proxy handlers in this package can write it; stays empty until the
     * SDK calls back.
     */
    String oaid = "";

    @Override
    public void onCreate(Activity activity) {
        reportInit();
    }

    @Override
    public void startApp(Activity activity) {
        Log.i(tag, "startApp: call");
    }

    @Override
    public void activateApp(Activity activity) {
        // If the SDK class or method is missing, the error is only printed and reportInfo is left
        // unchanged.
        try {
            Log.i(tag, "activateApp: call");
            Class.forName("com.gism.sdk.GismSDK").getDeclaredMethod("onLaunchApp").invoke(null);
            // Adds the call on a new line, so "A" becomes "A\nGismSDK.onLaunchApp();".
            reportInfo = String.format("%s\nGismSDK.onLaunchApp();", reportInfo);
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
        try {
            // Only calls into the SDK; nothing is recorded or reported on exit.
            Class.forName("com.gism.sdk.GismSDK").getDeclaredMethod("onExitApp").invoke(null);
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
    public void onPause(Activity activity) {
        Log.i(tag, "onPause: call");
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(tag, "onResume: call");
    }

    @Override
    public void reportPay(String price) {
        try {
            Log.i(tag, "payEvent: GismSDK onEvent onPayEvent , price -> " + price);
            // Null or empty prices are skipped with no SDK call or report.
            if (!TextUtils.isEmpty(price)) {
                String okAdID = AppMetaData.getSwAdId(this.application);
                Class<?> GismSDK = Class.forName("com.gism.sdk.GismSDK");
                Class<?> iGismEvent = Class.forName("com.gism.sdk.event.IGismEvent");

                Class<?> GismEventBuilder = Class.forName("com.gism.sdk.GismEventBuilder");

                // onPayEvent is a static factory; the setters below are found with getMethod on
                // the builder's runtime class, and their return values are discarded, so build is
                // called on the same builder object.
                Object builder = GismEventBuilder.getDeclaredMethod("onPayEvent").invoke(null);

                Method isPaySuccessMethod = builder.getClass().getMethod("isPaySuccess", boolean.class);
                isPaySuccessMethod.invoke(builder, true);

                Method payAmountMethod = builder.getClass().getMethod("payAmount", float.class);
                // The price must parse as a float: "6.00" gives payAmount(6.0f), while "abc"
                // throws NumberFormatException, which none of the catches below handle.
                payAmountMethod.invoke(builder, Float.parseFloat(price));

                Method payChannelNameMethod = builder.getClass().getMethod("payChannelName", String.class);
                payChannelNameMethod.invoke(builder, okAdID);

                Method buildMethod = builder.getClass().getMethod("build");
                Object iGismEventObj = buildMethod.invoke(builder);

                // onEvent is looked up by its exact IGismEvent parameter type.
                Method onEventMethod = GismSDK.getDeclaredMethod("onEvent", iGismEvent);
                onEventMethod.invoke(null, iGismEventObj);
                String reportStr = String.format("GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(value=%s).payChannelName(okAdId=%s).build());", price, okAdID);
                // Sent only after every reflective step succeeded; any exception above skips this
                // report.
                RequestManager.request(new AdReportTask(this.application.getApplicationContext(), "uc", "2", reportStr), null, false);

            }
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
    public void init(Object object) {
        Log.i(tag, "init: call");
        // Any other argument is ignored and leaves application null.
        if (object instanceof Application) {
            this.application = (Application)object;
            String ucAdAppId = AppMetaData.getUcAdAppId(this.application.getApplicationContext());
            String ucAdAppName = AppMetaData.getUcAdAppName(this.application.getApplicationContext());
            String okAdId = AppMetaData.getSwAdId(this.application.getApplicationContext());

            try {
                // 初始化参数封装对象
                Class<?> configClass = Class.forName("com.gism.sdk.GismConfig");
                Method newBuilderMethod = configClass.getDeclaredMethod("newBuilder", Application.class);
                Object gismConfigObj = newBuilderMethod.invoke(null, this.application);

                // getDeclaredMethod on the builder's runtime class finds only methods declared
                // there, not inherited ones.
                Method appIDMethod = gismConfigObj.getClass().getDeclaredMethod("appID", String.class);
                appIDMethod.invoke(gismConfigObj, ucAdAppId);

                Method appNameMethod = gismConfigObj.getClass().getDeclaredMethod("appName", String.class);
                appNameMethod.invoke(gismConfigObj, ucAdAppName);

                Method appChannelMethod = gismConfigObj.getClass().getDeclaredMethod("appChannel", String.class);
                appChannelMethod.invoke(gismConfigObj, okAdId);

                Method buildAppConfigMethod = gismConfigObj.getClass().getDeclaredMethod("build");
                Object buildObj = buildAppConfigMethod.invoke(gismConfigObj);
                // 初始化
                Class<?> GismSDK = Class.forName("com.gism.sdk.GismSDK");
                // init is matched on the GismConfig parameter type, so build must return an object
                // of that type.
                Method initMethod = GismSDK.getDeclaredMethod("init", configClass);
                initMethod.invoke(null, buildObj);

                // 获取 oaid
                Class<?> onOaidGetCallbackClazz = Class.forName("com.gism.sdk.callback.onOaidGetCallback");
                ClassLoader classloader = SWUCActionSDKReflect.class.getClassLoader();
                Class<?>[] interfaces = new Class<?>[]{onOaidGetCallbackClazz};

                // The proxy implements the SDK's oaid callback interface, and every call on it
                // goes to UcOaidHandler, which writes this.oaid.
                InvocationHandler invocationHandler = new UcOaidHandler(this);
                Object proxy = Proxy.newProxyInstance(classloader, interfaces, invocationHandler); //动态代理方式

                Method getOaidMethod = GismSDK.getDeclaredMethod("getOaid",onOaidGetCallbackClazz);
                // The oaid is stored only when the SDK invokes the callback, so it may or may not
                // be set before reportInit runs.
                getOaidMethod.invoke(null, proxy);

                // Written only when every step above succeeded, and it replaces any earlier trace.
                reportInfo = String.format("GismSDK.init(GismConfig.newBuilder(application).appID(ucAdAppId=%s).appName(ucAdAppName=%s).appChannel(okAdId=%s).build());", ucAdAppId, ucAdAppName, okAdId);

            } catch (ClassNotFoundException | NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * synchronized together with the reported flag, so if onCreate and registerEvent race, only
     * the first caller sends the report.
     */
    private synchronized void reportInit() {
        if (! reported) {
            reported = true;
            if (! TextUtils.isEmpty(this.oaid)) {
                // For example reportInfo "X" with oaid "abc" becomes "X, ucOaid=abc".
                reportInfo = String.format("%s, ucOaid=%s", reportInfo, this.oaid);
            }
            RequestManager.request(new AdReportTask(this.application.getApplicationContext(), "uc", "0", reportInfo), null, false);
        }
    }

    @Override
    public void registerEvent(Activity activity) {
        // Sends the startup report before the register event; if onCreate already sent it, this
        // call does nothing.
        reportInit();
        try {
            Log.i(tag, "registerEvent:GismSDK onEvent onRegisterEvent ");
            Class<?> GismSDK = Class.forName("com.gism.sdk.GismSDK");

            Class<?> GismEventBuilder = Class.forName("com.gism.sdk.GismEventBuilder");
            Object builder = GismEventBuilder.getDeclaredMethod("onRegisterEvent").invoke(null);

            Method isRegisterSuccessMethod = builder.getClass().getMethod("isRegisterSuccess", boolean.class);
            isRegisterSuccessMethod.invoke(builder, true);

            Method registerTypeMethod = builder.getClass().getMethod("registerType", String.class);
            registerTypeMethod.invoke(builder, "register");

            Method buildMethod = builder.getClass().getMethod("build");
            Object iGismEventObj = buildMethod.invoke(builder);

            Class<?> iGismEvent = Class.forName("com.gism.sdk.event.IGismEvent");
            Method onEventMethod = GismSDK.getDeclaredMethod("onEvent", iGismEvent);
            onEventMethod.invoke(null, iGismEventObj);
            String reportStr = "GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType(\"register\").build());";
            // Type "1" marks the register event, beside "0" for startup and "2" for payment.
            RequestManager.request(new AdReportTask(this.application.getApplicationContext(), "uc", "1", reportStr), null, false);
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
    public void setUserUniqueId(String s) {
        // Only logs; the id is not passed on.
        Log.i(tag, "setUserUniqueID: call");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
