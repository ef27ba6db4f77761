/*
 * Runs a second Application, SWApplication, inside this one. attachBaseContext creates it through
 * the base context's class loader and, by reflection, calls Application's non-public
 * attach(Context) on it with this app's base context. onCreate then forwards onCreate to it and
 * registers VelteRaSdk as the "sx" SDK class with its dispatcher. Any failure along the way is
 * only printed and leaves the field null.
 */
package com.veltera.template;

import android.app.Application;
import android.content.Context;

import com.sboran.game.sdk.SboRanApplication;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;

import java.lang.reflect.Method;

public class VelteRaApplication extends SboRanApplication {

    private SWApplication swApplication;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Must follow super.attachBaseContext, because getBaseContext() below returns the context
        // set there.
        swApplication = getSwApplication(base);
        try {
            Class<?> clz = Application.class;
            Method attachMethod = clz.getDeclaredMethod("attach", Context.class);
            if (attachMethod != null) {
                attachMethod.setAccessible(true);
                attachMethod.invoke(swApplication, getBaseContext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An existing instance is returned as is; otherwise one is built with the no-arg constructor,
     * and null comes back if loading or construction fails.
     */
    public SWApplication getSwApplication(Context base){
        try {
            if (swApplication == null) {
                String aName = com.alrerix.clogic.out.SWApplication.class.getName();
                ClassLoader cl = base.getClassLoader();
                if (cl != null) {
                    Class<?> tExceptionClass = cl.loadClass(aName);
                    if (tExceptionClass != null) {
                        swApplication = (com.alrerix.clogic.out.SWApplication) tExceptionClass.newInstance();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return swApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SDK setup runs only when the instance exists. The session callback is set either way.
        if (null != swApplication){
            swApplication.onCreate();
            // Registered only after swApplication.onCreate has run.
            com.alrerix.clogic.out.SWApplication.sdkDispatcher.setSdkClass("sx", "com.veltera.template.VelteRaSdk");
        }
        SdkSession.getInstance().setCallbackRunnable(new PluginInitRunnable(this));
    }
}
