/*
 * Stores small user and device settings in one private SharedPreferences file named "SW_sp". Every
 * accessor first creates the shared static prefs handle from the given Context if it is still
 * null, so any method can be the first one called. Writes go through commit, which returns only
 * after the value is saved. Named helpers wrap the generic string and boolean accessors with fixed
 * keys, such as "username", "userid", "oaid", "storage_disable" and "imei_disable".
 */
package com.alrerix.sx.activate;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PrefsStore {
    /**
     * Shared by all methods and created on the first call. Later calls ignore their Context for
     * this purpose.
     */
    public static SharedPreferences prefs;

    public static void putString2(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
        }
        // commit writes synchronously, so a read that follows this call sees the new value.
        prefs.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
        }
        // A missing key yields an empty string, never null.
        return prefs.getString(key, "");
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean(key, value).commit();
    }

    public static Set<String> getStringSet(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
        }
        // A missing key yields a new empty HashSet.
        Set<String> set = prefs.getStringSet(key, new HashSet<String>());
        return set;
    }

    //登录用户名
    public static String getUsername(Context context) {
        return getString(context, "username");
    }

    public static void setUsername(Context context, String value) {
        putString2(context, "username", value);
    }

    public static String getStoredString(Context context, String key) {
        return getString(context, key);
    }

    //用户id
    public static void setUserId(Context context, String value) {
        putString2(context, "userid", value);
    }

    public static String getUserId(Context context) {
        return getString(context, "userid");
    }

    /**
     * The key contains the current stored user id, e.g. id "42" gives key "userid=42", so each
     * user keeps a separate value. The user id should be set before calling this or the getter.
     */
    public static void putUserScopedString(Context context, String value) {
        putString2(context, String.format("userid=%s", getUserId(context)), value);
    }

    public static String getUserScopedString(Context context) {
        return getString(context, String.format("userid=%s", getUserId(context)));
    }

    public static void setValue(Context context, String key, String value) {
        putString2(context, key, value);
    }

    public static void setStorageDisabled(Context context, boolean value) {
        putBoolean2(context, "storage_disable", value);
    }

    public static boolean isStorageDisabled(Context context) {
        return getBoolean(context, "storage_disable");
    }

    public static void setImeiDisabled(Context context, boolean value) {
        putBoolean2(context, "imei_disable", value);
    }

    public static boolean isImeiDisabled(Context context) {
        return getBoolean(context, "imei_disable");
    }

    public static void setOaid(Context context, String value) {
        putString2(context, "oaid", value);
    }
    public static String getOaid(Context context) {
        return getString(context, "oaid");
    }

    public static boolean getBoolean(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
        }
        // A missing key reads as false, so each flag stays off until its setter stores true.
        return prefs.getBoolean(key, false);
    }

    //能否读取android id以及Mac地址
    public static void enableFetchAndroidIdAndMac(Context context) {
        putBoolean2(context, "okNeedShowFetchAndroidIdAndMac", true);

    }

    public static boolean isFetchAndroidIdAndMacNeeded(Context context) {
        return getBoolean(context, "okNeedShowFetchAndroidIdAndMac");
    }
}
