/*
 * Picks and caches the ad backend named by the app's SW_AD_SDK metadata value. It creates the
 * backend by reflection and falls back to the local no-op plugin when that class cannot be
 * created.
 */
package com.alrerix.sx.ad;

import android.text.TextUtils;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.sx.activate.AppMetaData;

import java.util.HashMap;
import java.util.Map;

public class AdPluginFactory {
    private static final Map<String, AdPlugin> instances = new HashMap<>();

    /**
     * Instances are cached by class name, so later calls with the same name reuse the instance. A
     * name that failed is cached with the fallback and is not retried. The cast to T is unchecked,
     * so a wrong T fails at the caller.
     */
    public static <T extends AdPlugin> T getAdPlugin() {
        String pname = AppMetaData.getMetaValue(SWApplication.context, "SW_AD_SDK");
        if (TextUtils.isEmpty(pname)) {
            pname = "com.alrerix.clogic.in.helper.plugin.ad.SWAdEmptyImp";
        }
        AdPlugin plugin = instances.get(pname);
        if (plugin == null) {
            try {
                plugin = (AdPlugin) Class.forName(pname).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                plugin = createFallback();
            }
            instances.put(pname, plugin);
        }
        return (T) plugin;
    }

    private static <T extends AdPlugin> T createFallback() {
        AdPlugin fb = instances.get("com.alrerix.clogic.in.helper.plugin.ad.SWAdEmptyImp");
        if (fb == null) {
            try {
                fb = (AdPlugin) Class.forName("com.alrerix.sx.ad.cpclsaaa").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instances.put("com.alrerix.clogic.in.helper.plugin.ad.SWAdEmptyImp", fb);
        }
        return (T) fb;
    }
}
