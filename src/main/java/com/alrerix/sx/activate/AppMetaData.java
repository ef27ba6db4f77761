/*
 * Reads the app's manifest meta-data through PackageManager and turns it into configuration
 * values: strings, booleans and integer weights. Most getters go through getMetaString, which
 * drops the first character of a string value. getMetaValue returns the raw value as text, and
 * getMetaObject returns the stored object or a default. getSwAdId builds an ad id from a saved
 * override, then a per-process cache, then a channel read by reflection from the SDK that
 * SW_ADSDK_NAME names, and last SW_ADID. It caches the SDK or SW_ADID result in currentAdId.
 */
package com.alrerix.sx.activate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppMetaData {
    /**
     * Per-process cache of the resolved ad id; empty means not yet resolved. Once it is non-empty,
     * getSwAdId returns it without asking any SDK again, unless a ChangeAdid value is saved.
     */
    private static String currentAdId = "";

    public static String getUcAdAppName(Context context) {
        return getMetaString(context, "SW_UC_AD_APP_NAME");
    }

    public static String getKsAppId(Context context) {
        return getMetaString(context, "SW_KS_APP_ID");
    }

    public static String getKsAppName(Context context) {
        return getMetaString(context, "SW_KS_APP_NAME");
    }

    /**
     * The comparison happens after getMetaString drops the first character, so the stored string
     * needs one leading character before "true" (any case). A missing key or a null context gives
     * false.
     */
    public static boolean isDebugMode(Context context) {
        String isDebug = getMetaString(context, "SW_DEBUG");
        return !TextUtils.isEmpty(isDebug) && "true".equalsIgnoreCase(isDebug);
    }

    /**
     * Resolution order: a non-empty ChangeAdid in PrefsStore, then the cached currentAdId, then
     * the SDK channel, then SW_ADID. The prefs override is returned directly and never cached, so
     * it is re-read on every call.
     */
    public static String getSwAdId(Context context) {
        String currentAdidValue = PrefsStore.getString(context, "ChangeAdid");
        if (!TextUtils.isEmpty(currentAdidValue)) {
            Log.i("xqx-test", "changeAdid: changeAdid -> " + currentAdidValue);
            return currentAdidValue;
        }
        if (!TextUtils.isEmpty(currentAdId)) {
            Log.i("xqx-test", "1 getSwAdId: currentAdidValue -> " + currentAdId);
            return currentAdId;
        }

        // 按广告SDK读取渠道值，读不到时用manifest里的SW_ADID
        String name = getAdSdkName(context);
        if (!TextUtils.isEmpty(name)) {
            // At most one of the three SDK branches can match, since name is tested for equality
            // with three different strings. Each calls a static getChannel(Context) by reflection;
            // a missing class or method lands in the catch and leaves currentAdId unchanged for
            // the SW_ADID fallback.
            if ("SWTouTiaoActionSDK".equals(name)) {
                try {
                    Class<?> humeSDKClass = Class.forName("com.bytedance.hume.readapk.HumeSDK");
                    Method method = humeSDKClass.getDeclaredMethod("getChannel",new Class[]{Context.class});
                    Object object = method.invoke(null,context);
                    // A channel equal to "bytedance_hume" is treated as no channel, so control
                    // falls through to SW_ADID.
                    if (object != null && !"bytedance_hume".equals(((String) object))) {
                        String swAdId = (String) object;
                        currentAdId = swAdId;
                        Log.i("xqx-test", "getSwAdId: getChannel -> " + currentAdId);
                        // For the cycps platform the channel is used as a meta-data key: channel
                        // "abc" looks up the entry named "abc" via getMetaValue (raw, nothing
                        // dropped), and a non-empty value becomes the ad id. Outside that platform
                        // the channel stays in currentAdId and is returned at the end.
                        if("cycps".equalsIgnoreCase(getPlatform(context))) {
                            String cyChannelJson = getMetaValue(context, currentAdId);
                            // 成功，读到了配置文件里的值
                            if (!TextUtils.isEmpty(cyChannelJson)) {
                                Log.i("cycps", "cyChannelJson -> " + cyChannelJson);
                                currentAdId = cyChannelJson;
                                Log.i("cycps", "currentAdidValue -> " + currentAdId);
                                return currentAdId;
                            } else {
                                // 如果头条的值带有_，则返回包的adid，否则直接返回头条返回的channel
                                Log.i("cycps", "配置文件没有匹配的值 ： -> " + currentAdId);
                                if (currentAdId.contains("_")) {
                                    currentAdId = getMetaString(context, "SW_ADID");
                                    Log.i("cycps", "头条的值带有_，返回包的adid ： -> " + currentAdId);
                                } else {
                                    Log.i("cycps", "头条的值没有带_，返回头条SDK拿到的channel ： -> " + currentAdId);
                                    if(!TextUtils.isEmpty(currentAdId)){
                                        return currentAdId;
                                    }
                                }
                                Log.i("cycps", "配置文件没有匹配的值 ： -> " + currentAdId);
                            }
                        }
                    }
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            // Unlike the first branch, any non-null channel is taken as is, with no platform
            // lookup.
            if ("SWGDTActionSDK".equals(name)) {
                try {
                    Class<?> channelReaderUtilClass = Class.forName("com.tencent.vasdolly.helper.ChannelReaderUtil");
                    Method method = channelReaderUtilClass.getDeclaredMethod("getChannel",new Class[]{Context.class});
                    Object object = method.invoke(null, context);
                    if (object != null) {
                        currentAdId = (String)object;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if ("SWKuaiShouActionSDK".equals(name)) {
                try {
                    Class<?> turboHelperClass = Class.forName("com.kwai.monitor.payload.TurboHelper");
                    Method method = turboHelperClass.getDeclaredMethod("getChannel",new Class[]{Context.class});
                    Object object = method.invoke(null, context);
                    if (object != null) {
                        currentAdId = (String)object;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // If SW_ADID is missing too, currentAdId stays empty, or null when the meta-data cannot be
        // reached, so the next call repeats the whole lookup.
        if(TextUtils.isEmpty(currentAdId)){
            currentAdId = getMetaString(context, "SW_ADID");
        }
        Log.i("xqx-test", "2 getSwAdId: currentAdidValue -> " + currentAdId);
        return currentAdId;
    }

    /**
     * notch.config is read as a raw object with "none" as the default, so a missing key gives
     * false. The test is a substring match: "portrait|landscape" makes both this and
     * isPortraitNotch true.
     */
    public static boolean isLandscapeNotch(Context context) {
        Object notchConfig = getMetaObject(context, "notch.config", "none");
        return ((String) notchConfig).contains("landscape");
    }

    public static boolean hasVideoPath(Context context) {
        return !TextUtils.isEmpty(getMetaValue(context, "SW_VIDEO_PATH"));
    }

    /**
     * Unlike getMetaString, this returns toString() of the stored value with nothing dropped, so
     * an integer 5 gives "5". A missing Bundle, a missing key or an unknown package gives "".
     */
    public static String getMetaValue(Context context, String key) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info == null || info.metaData == null) return "";
            Object value = info.metaData.get(key);
            if (value == null) return "";
            return value.toString();
        } catch (PackageManager.NameNotFoundException ex) {

        }
        return "";
    }

    public static String getAdSdkName(Context context) {
        return getMetaString(context, "SW_ADSDK_NAME");
    }

    public static boolean isPortraitNotch(Context context) {
        Object notchConfig = getMetaObject(context, "notch.config", "none");
        return ((String) notchConfig).contains("portrait");
    }

    /**
     * Defaults to shown: a missing key, an empty value or an unreachable Bundle gives true.
     * Otherwise true comes only from a value equal to "true", case-sensitive, after the first
     * character is dropped.
     */
    public static boolean isFloatViewShown(Context context) {
        String showFloatView = getMetaString(context, "SW_SHOW_FLOAT_VIEW");
        return  TextUtils.isEmpty(showFloatView)||showFloatView.equals("true");
    }

    public static String getBaiduSecretKey(Context context) {
        return getMetaString(context, "SW_BAIDU_SECRET_KEY");
    }

    public static String getGameId(Context context) {
        return getMetaString(context, "SW_GAME_ID");
    }

    /**
     * Defaults to 1 when the key is missing or empty. A present value is parsed after the first
     * character is dropped, so "x3" gives 3; a non-numeric value throws NumberFormatException to
     * the caller.
     */
    public static int getBaiduPayWeight(Context context) {
        String baiduPayWeightString = getMetaString(context, "SW_BAIDU_PAY_WEIGHTS");
        if (!TextUtils.isEmpty(baiduPayWeightString)) {
            return Integer.parseInt(baiduPayWeightString);
        }
        return 1;
    }

    public static String getGdtAppSecretKey(Context context) {
        return getMetaString(context, "SW_GDT_APP_SECRET_KEY");
    }

    public static String getPlatform(Context context) {
        return getMetaString(context, "SW_PLATFORM");
    }

    public static String getGdtUserActionSetId(Context context) {
        return getMetaString(context, "SW_GDT_USER_ACTION_SET_ID");
    }

    public static String getTouTiaoAppId(Context context) {
        return getMetaString(context, "SW_TOU_TIAO_APP_ID");
    }

    /**
     * Same rule as getBaiduPayWeight, applied to SW_GDT_PAY_WEIGHTS.
     */
    public static int getGdtPayWeight(Context context) {
        String gdtPayWeightString = getMetaString(context, "SW_GDT_PAY_WEIGHTS");
        if (!TextUtils.isEmpty(gdtPayWeightString)) {
            return Integer.parseInt(gdtPayWeightString);
        }
        return 1;
    }

    public static String getUcAdAppId(Context context) {
        return getMetaString(context, "SW_UC_AD_APP_ID");
    }

    // 读取字符串meta-data，去掉首字符后返回
    private static String getMetaString(Context context, String name) {
        // Gives null when the meta-data cannot be reached (null context, empty name, no
        // PackageManager, ApplicationInfo or Bundle), but "" when the key is absent. Callers
        // therefore test results with TextUtils.isEmpty, which covers both.
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return null;
            }
            Bundle bundles = appInfo.metaData;
            if (bundles == null) {
                return null;
            }
            // Bundle.getString gives null for a key holding a non-String value, such as a manifest
            // number or boolean, so those read as "". An empty string makes substring(1) throw,
            // and the catch below turns that into "" as well.
            String result = bundles.getString(name);
            if (result == null) {
                return "";
            }
            return result.substring(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean getMetaBoolean(Context context, String name) {
        return getMetaObject(context, name, false);
    }

    public static String getBaiduActionSetId(Context context) {
        return getMetaString(context, "SW_BAIDU_ACTION_SET_ID");
    }

    /**
     * The cast to T is unchecked, so the type is checked only where the caller uses the result, as
     * in the String casts of the notch checks. A key present with a null value returns null rather
     * than the default.
     */
    private static <T> T getMetaObject(Context context, String key, T defaultValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return defaultValue;
            }
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return defaultValue;
            }
            Bundle metaData = appInfo.metaData;
            if (metaData == null) {
                return defaultValue;
            }
            if (metaData != null && metaData.containsKey(key)) {
                return (T) metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Reads the activity's own manifest meta-data rather than the application's. A lookup failure,
     * a missing Bundle or a missing key all give false.
     */
    public static boolean getActivityMetaBoolean(Activity activity, String key) {
        Bundle metaData = null;
        try {
            metaData = activity.getPackageManager().getActivityInfo(
                    activity.getComponentName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaDataBundle", e.getMessage(), e);
        }

        if (metaData == null) {
            return false;
        }
        if (metaData.containsKey(key)) {
            return metaData.getBoolean(key);
        } else {
            return false;
        }
    }

    /**
     * The application-level entry is checked first; the activity-level one is consulted only when
     * that is false or absent.
     */
    public static boolean hasNotchSupport(Activity activity) {
        if (getMetaBoolean(activity, "android.notch_support")) {
            return true;
        }
        if (getActivityMetaBoolean(activity, "android.notch_support")) {
            return true;
        }
        return false;
    }
}
