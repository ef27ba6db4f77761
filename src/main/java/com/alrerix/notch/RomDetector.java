/*
 * Compares the whole Build.MANUFACTURER string, ignoring case, so a maker value of HUAWEI matches
 * while one with extra words does not. A null maker makes every check return false.
 */
package com.alrerix.notch;

import android.os.Build;

/**
 * Tells the phone maker from Build.MANUFACTURER, ignoring case.
 */
public class RomDetector {

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
