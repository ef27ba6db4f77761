/*
 * Drives an ad-tracking agent class that is found by name at runtime, forwarding lifecycle,
 * register and pay events to its static methods through reflection and sending its own report of
 * several of them through RequestManager. init registers a proxy listener (KuaiShouOaidHandler)
 * that writes the oaid field, then configures the agent through realInit; activateApp also runs
 * realInit if init has not completed it. The first onCreate or registerEvent sends one startup
 * report that combines the config summary built in realInit with the oaid, if one has arrived by
 * then. Reflective failures are printed and swallowed, so a missing agent library leaves the host
 * app running.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class KuaiShouOaidHandler implements InvocationHandler {

    public final SWKuaiShouActionSDKReflect owner;

    public KuaiShouOaidHandler(SWKuaiShouActionSDKReflect owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] args) {
        // Methods declared on Object are answered here first so they never reach the one-argument
        // branch below; equals takes one argument and would otherwise overwrite oaid.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(o);
                case "equals":
                    return o == args[0];
                case "toString":
                    return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
                default:
                    return null;
            }
        }
        // Any one-argument call stores its argument as the OAID, and a non-String argument throws
        // ClassCastException. Every other call returns null.
        if (args != null && args.length == 1) {
            owner.oaid = (String) args[0];
            if (TextUtils.isEmpty(owner.oaid)) {
                Log.i("SWKuaiShouActionSDKReflect", "invoke: currentOaidValue is empty");
            } else {
                Log.i("SWKuaiShouActionSDKReflect", "invoke: currentOaidValue = " + owner.oaid);
            }
        }
        return null;
    }

}
