/*
 * Resolves the cps sdk implementation named by the SW_CPS_SDK meta-data entry and falls back to
 * SWEmptyCpsSdkImp when that entry is empty. The class is created by reflection through its
 * no-argument constructor, and instances are cached in apiMap by class name, so repeated calls
 * return the same object.
 */
package com.alrerix.clogic.in.helper.plugin.cps;

import android.text.TextUtils;

import com.alrerix.clogic.out.SWAppDelegate;
import com.alrerix.sx.activate.AppMetaData;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 meta-data 配置加载并缓存 cps sdk 实现
 */
public class SWCpsImpLoader {

    public static final Map<String, CpsSdkContract> apiMap = new HashMap<>();

    /**
     * If creation fails, the stack trace is printed and null is stored and returned. A cached null
     * fails the null check again, so the next call retries.
     */
    public static <T extends CpsSdkContract> T getTargetSdk() {
        String sdkImpClz = AppMetaData.getMetaValue(SWAppDelegate.context, "SW_CPS_SDK");
        if (TextUtils.isEmpty(sdkImpClz)) {
            sdkImpClz = "com.alrerix.clogic.in.helper.plugin.cps.SWEmptyCpsSdkImp";
        }
        CpsSdkContract temp = apiMap.get(sdkImpClz);
        if (temp == null) {
            try {
                Class<?> clz = Class.forName(sdkImpClz);
                temp = (CpsSdkContract) clz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            apiMap.put(sdkImpClz, temp);
        }
        return (T) temp;
    }
}
