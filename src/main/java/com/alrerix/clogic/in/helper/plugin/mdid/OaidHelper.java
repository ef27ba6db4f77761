/*
 * Drives an identifier library entirely through reflection, so a missing library shows up as a
 * caught exception rather than a link error. registerApplication must succeed first. Until then,
 * getOaid and isOaidSupported only rerun the activation check. getOaid passes the library a
 * dynamic proxy of its getter interface, backed by PrimaryOaidHandler. On error, that handler
 * calls fetchOaidFallback, which repeats the call with SecondaryOaidHandler. Reflection failures
 * are printed and swallowed, so in that case the caller's callback never fires.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.ActivateFlagHelper;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class OaidHelper {
    /**
     * Set only by a successful registerApplication and never reset, so registration applies to the
     * whole process.
     */
    private static boolean initialized;

    static void fetchOaidFallback(Context context, ICallback<String> callback) {
        try {
            Log.i("xqx-test", "DeviceIdentifierHelper: getOAID2 ");
            Class<?> deviceIdClass = Class.forName("com.github.gzuliyujiang.oaid.DeviceID");
            Class<?> iGetterClass = Class.forName("com.github.gzuliyujiang.oaid.IGetter");
            // The proxy uses the context's class loader and sends every getter call to
            // SecondaryOaidHandler, which ends the chain instead of falling back again.
            Object proxy = Proxy.newProxyInstance(
                    context.getClassLoader(),
                    new Class<?>[]{iGetterClass},
                    new SecondaryOaidHandler(context, callback)
            );
            Method getOAID = deviceIdClass.getDeclaredMethod("getOAID", Context.class, iGetterClass);
            getOAID.invoke(null, context, proxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static boolean isOaidSupported(Context context) {
        // Before registration this reports false without touching the library, but it still
        // triggers the activation check.
        if (!initialized) {
            resetOaid(context);
            return false;
        }
        try {
            Class<?> deviceIdClass = Class.forName("com.github.gzuliyujiang.oaid.DeviceID");
            Method supportedOAID = deviceIdClass.getDeclaredMethod("supportedOAID", Context.class);
            Boolean isSupported = (Boolean) supportedOAID.invoke(null, context);
            Log.i("xqx-test", "DeviceIdentifierHelper: supportedOAID ");
            // A null result would fail on unboxing inside the try, so it also yields false.
            return isSupported;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void registerApplication(Object application) {
        // A null argument is only logged. A non-Application object is ignored without a log, and
        // initialized stays false.
        if (application != null) {
            if (application instanceof Application) {
                try {
                    Application app = (Application) application;
                    Class<?> deviceIdentifierClass = Class.forName("com.github.gzuliyujiang.oaid.DeviceIdentifier");
                    Method register = deviceIdentifierClass.getDeclaredMethod("register", Application.class);
                    register.invoke(null, app); // 静态方法，使用null调用
                    Log.i("xqx-test", "DeviceIdentifierHelper: register ");
                    // Reached only if register returned without throwing, so a failed reflective
                    // call leaves every later lookup disabled.
                    initialized = true;
                } catch (Exception e) {
                    Log.i("xqx-test", "DeviceIdentifierHelper: no DeviceIdentifier ");
                    e.printStackTrace();
                }
            }
        } else {
            Log.i("xqx-test", "DeviceIdentifierHelper: application = null ");
        }
    }

    /**
     * Both guards, PrimaryOaidHandler and OaidFallbackCallback all call this.
     */
    static void resetOaid(Context context) {
        // 重新走激活逻辑
        ActivateFlagHelper.checkActivate(context);
    }
    public static void getOaid(Context context, ICallback<String> callback) {
        if (!initialized) {
            resetOaid(context);
            return;
        }
        try {
            Log.i("xqx-test", "DeviceIdentifierHelper: getOAID ");
            Class<?> deviceIdClass = Class.forName("com.github.gzuliyujiang.oaid.DeviceID");
            Class<?> iGetterClass = Class.forName("com.github.gzuliyujiang.oaid.IGetter");
            Object proxy = Proxy.newProxyInstance(
                    context.getClassLoader(),
                    new Class<?>[]{iGetterClass},
                    new PrimaryOaidHandler(context, callback)
            );
            // getOAID is looked up by its exact parameter types. Its result arrives later through
            // the proxy, not through this call's return value.
            Method getOAID = deviceIdClass.getDeclaredMethod("getOAID", Context.class, iGetterClass);
            getOAID.invoke(null, context, proxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
