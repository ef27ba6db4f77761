/*
 * Answers calls on the dynamic proxy that stands in for the listener interface loaded by name in
 * SWKuaiShouActionSDKReflect.init, copying a received value into the owner's oaid field. Object
 * methods get identity-based answers so the proxy can be hashed, compared and logged.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.adreport.AdReportTask;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SWKuaiShouActionSDKReflect implements ActionSdk {

    private final String tag = "SWKuaiShouActionSDKReflect";

    /**
     * Set only by activateApp; reportPay reads its application context, so a pay report depends on
     * activateApp having run first.
     */
    private Activity activity;
    private Application application;
    /**
     * Text of the startup report; realInit replaces it with a summary of the config calls and
     * reportInitOnce may append the oaid.
     */
    private String extraInfo = "";
    /**
     * Guards reportInitOnce so the startup report goes out at most once per instance.
     */
    private boolean initReported = false;
    /**
     * Package-private so KuaiShouOaidHandler can write it from the listener callback; empty until
     * that callback delivers a value.
     */
    String oaid = "";
    /**
     * Set only at the end of a realInit that got through every reflective call, so a failed
     * attempt is tried again on the next init or activateApp.
     */
    private boolean realInitDone = false;

    /**
     * Synchronized together with the flag so two callers cannot both send; the oaid is included
     * only if the listener has already delivered it, and an oaid arriving later never reaches this
     * report. Example: extraInfo "X" and oaid "abc" give "X, kuaiShouOaid=abc".
     */
    private synchronized void reportInitOnce(Activity activity) {
        if (initReported) {
            return;
        }
        initReported = true;
        if (!TextUtils.isEmpty(oaid)) {
            extraInfo = String.format("%s, kuaiShouOaid=%s", extraInfo, oaid);
        }
        RequestManager.request(new AdReportTask(activity.getApplicationContext(), "kuaishou", "0", extraInfo), null, false);
    }

    @Override
    public void onCreate(Activity activity) {
        reportInitOnce(activity);
    }

    @Override
    public void startApp(Activity activity) {
        try {
            Log.i(tag, "startApp: call");
            Class<?> turboAgentClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method method = turboAgentClass.getDeclaredMethod("onAppActive");
            method.invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void activateApp(Activity activity) {
        this.activity = activity;
        Log.i(tag, "activateApp: call ");
        try {
            // realInit does not check this flag itself, so this test is what keeps activateApp
            // from configuring the agent a second time after init succeeded.
            if (!realInitDone) {
                Class<?> kuaiShouTurboAgentClass = Class.forName("com.kwai.monitor.log.TurboAgent");
                realInit(activity.getApplicationContext(), kuaiShouTurboAgentClass);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        try {
            Class<?> turboAgentClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method method = turboAgentClass.getDeclaredMethod("unRegisterOAIDListener");
            method.invoke(null);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        try {
            Log.i(tag, "onPause: TurboAgent.onPagePause()");
            Class<?> turboAgentClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            // The parameter type must be exactly Activity for getDeclaredMethod to match the
            // agent's declared signature.
            Method method = turboAgentClass.getDeclaredMethod("onPagePause", Activity.class);
            method.invoke(null, activity);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Activity activity) {
        try {
            Log.i(tag, "onResume: TurboAgent.onPageResume()");
            Class<?> turboAgentClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method method = turboAgentClass.getDeclaredMethod("onPageResume", Activity.class);
            method.invoke(null, activity);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Object application) {
        // Any non-Application argument skips all setup, leaving no listener and no config; only
        // the log line below runs.
        if (application instanceof Application) {
            this.application = (Application) application;
            try {
                Class<?> turboAgentClass = Class.forName("com.kwai.monitor.log.TurboAgent");
                Class<?> oaidListenerClass = Class.forName("com.kwai.monitor.log.OAIDListener");
                // The proxy implements the listener interface without compiling against it; its
                // calls go to KuaiShouOaidHandler, which fills oaid.
                Object listenerProxy = Proxy.newProxyInstance(SWKuaiShouActionSDKReflect.class.getClassLoader(), new Class[]{oaidListenerClass},
                        new KuaiShouOaidHandler(this));
                Method registerOAIDListener = turboAgentClass.getDeclaredMethod("registerOAIDListener",
                        Context.class, oaidListenerClass);
                // The listener is registered before realInit, so it stays registered even if
                // realInit fails, since realInit catches its own exceptions.
                registerOAIDListener.invoke(null, this.application.getApplicationContext(), listenerProxy);
                if (!realInitDone) {
                    realInit(this.application.getApplicationContext(), turboAgentClass);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        Log.i(tag, "init: call");
    }

    @Override
    public void reportPay(String value) {
        try {
            Log.i(tag, "payEvent: TurboAgent.onPay , price -> " + value);
            Class<?> turboAgentClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            // A non-numeric value throws NumberFormatException, caught by the final catch, so
            // neither the agent nor the report is called. Example: "6" becomes 6.0 and the report
            // text reads value=6.0.
            double price = Double.parseDouble(value);
            Method method = turboAgentClass.getDeclaredMethod("onPay", double.class);
            method.invoke(null, price);
            String reportInfo = String.format("TurboAgent.onPay(value=%s);", price+"");
            // Uses the activity stored by activateApp rather than an argument.
            RequestManager.request(new AdReportTask(activity.getApplicationContext(), "kuaishou", "2", reportInfo), null, false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a config through the agent's builder class by reflection, hands it to the agent's
     * static init, then records a text summary in extraInfo for the startup report. Runs under the
     * instance lock; a null context returns at once and leaves realInitDone false.
     */
    private void realInit(Context context, Class<?> kuaiShouTurboAgentClass) {
        synchronized (this) {
            if (context == null) {
                return;
            }
            try {
                String ksAppId = AppMetaData.getKsAppId(context);
                String ksAppName = AppMetaData.getKsAppName(context);
                String okAdId = AppMetaData.getSwAdId(context);
                Class<?> turboConfigClass = Class.forName("com.kwai.monitor.log.TurboConfig");
                Class<?> configBuilderClass = Class.forName("com.kwai.monitor.log.TurboConfig$TurboConfigBuilder");
                Method createMethod = configBuilderClass.getDeclaredMethod("create", Context.class);
                Object builderInstance = createMethod.invoke(null, context);
                // Builder setters are found with getMethod on the runtime class of the returned
                // builder, so public inherited methods match as well.
                Method setAppIdMethod = builderInstance.getClass().getMethod("setAppId", String.class);
                setAppIdMethod.invoke(builderInstance, ksAppId);
                Method setAppNameMethod = builderInstance.getClass().getMethod("setAppName", String.class);
                setAppNameMethod.invoke(builderInstance, ksAppName);
                Method setAppChannelMethod = builderInstance.getClass().getMethod("setAppChannel", String.class);
                setAppChannelMethod.invoke(builderInstance, okAdId);
                Method setEnableDebugMethod = builderInstance.getClass().getMethod("setEnableDebug", boolean.class);
                setEnableDebugMethod.invoke(builderInstance, true);
                Method buildConfigMethod = builderInstance.getClass().getMethod("build");
                Object kuaiShouTurboConfig = buildConfigMethod.invoke(builderInstance);
                // Looked up on the agent class passed in by the caller, taking the config class
                // loaded above as its parameter type.
                Method initMethod = kuaiShouTurboAgentClass.getDeclaredMethod("init", turboConfigClass);
                initMethod.invoke(null, kuaiShouTurboConfig);
                // Replaces extraInfo rather than appending to it; this summary is what
                // reportInitOnce sends if it runs afterward.
                this.extraInfo = String.format("TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)\n" +
                        ".setAppId(ksAppId=%s)\n" +
                        ".setAppName(ksAppName=%s)\n" +
                        ".setAppChannel(okAdId=%s)\n" +
                        ".setEnableDebug(true)\n" +
                        ".build());", ksAppId, ksAppName, okAdId);
                Log.i(tag, "kuaiShouRealInit call done");
                // Set last, so an exception at any earlier step leaves it false.
                this.realInitDone = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registerEvent(Activity activity) {
        // Sends the startup report first if no earlier call has, so it always goes out before the
        // register report.
        reportInitOnce(activity);
        try {
            Log.i(tag, "registerEvent: TurboAgent.onRegister()");
            Class<?> turboAgentClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method method = turboAgentClass.getDeclaredMethod("onRegister");
            method.invoke(null);
            // Sent only after the agent call returns without throwing.
            RequestManager.request(new AdReportTask(activity.getApplicationContext(), "kuaishou", "1", "TurboAgent.onRegister();"), null, false);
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
    public void setUserUniqueId(String userId) {
        // Only logs; the id is not passed on.
        Log.i(tag, "setUserUniqueID: call");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
