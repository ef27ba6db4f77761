/*
 * Lazily creates one cpclsnnn through reflection and caches it under a fixed key. It also keeps a
 * static flag that InitResultHandler sets true after a successful init and PhoneInfoResultHandler
 * sets false after a failed phone-info prefetch.
 */
package com.alrerix.sx.onekey;

import java.util.HashMap;
import java.util.Map;

/**
 * 闪验 SDK 持有者（单例缓存）：通过反射创建 LoginSdk 实现并缓存。
 */
public class ShanYanSdkHolder {

    /** 按实现标识缓存 SDK 实例 */
    private static final Map<String, LoginSdk> instanceCache = new HashMap<>();
    /** 是否已初始化 */
    private static boolean initialized = false;

    /**
     * 获取闪验 SDK 实例，若缓存中无则通过反射创建。
     *
     * @return LoginSdk 闪验 SDK 实例
     */
    public static <T extends LoginSdk> T getInstance() {
        // The lookup and the store below use the same key string, so the map holds at most this
        // one entry.
        LoginSdk instance = instanceCache.get("com.alrerix.clogic.in.onekey.ShanYanSdkImp");
        if (instance == null) {
            try {
                // If construction fails, the exception is printed and instance stays null. The
                // null is cached, but get returns null for it as well, so the next call tries
                // again.
                instance = (LoginSdk) Class.forName("com.alrerix.sx.onekey.cpclsnnn").newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instanceCache.put("com.alrerix.clogic.in.onekey.ShanYanSdkImp", instance);
        }
        // The cast is unchecked: a caller that asks for a type cpclsnnn does not implement gets a
        // ClassCastException where the result is assigned.
        return (T) instance;
    }

    /** 是否已初始化 */
    public static boolean isInitialized() {
        return initialized;
    }

    /** 设置初始化标志 */
    public static void setInitialized(boolean initialized) {
        ShanYanSdkHolder.initialized = initialized;
    }
}
