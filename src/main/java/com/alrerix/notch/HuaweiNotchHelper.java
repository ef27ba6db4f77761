/*
 * Computes cutout offsets through HwNotchSizeUtil, a class it loads by name and calls by
 * reflection. getCutoutInsets first asks hasHuaweiNotch whether the screen has a notch. It then
 * reads the notch height from getNotchSize and applies it only when the app or the activity sets
 * the boolean meta-data key android.notch_support. The height goes in slot 0 at ROTATION_90, or in
 * slot 2 at ROTATION_0 when the status bar is hidden; other rotations leave all zeros. Each
 * reflective failure is logged and treated as no notch or a zero size.
 */
package com.alrerix.notch;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class HuaweiNotchHelper extends NotchHelper {
    public HuaweiNotchHelper(Activity activity) {
        super(activity);
    }

    boolean isNotchSupported() {
        return hasNotchSupport(activity);
    }

    /**
     * Returns false whenever the class or method is absent or the call throws, so callers fall
     * back to zero offsets.
     */
    boolean hasHuaweiNotch() {
        try {

            ClassLoader classLoader = activity.getClassLoader();
            Class<?> mHwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");//加载类
            Method get = mHwNotchSizeUtil.getMethod("hasNotchInScreen");//获取方法
            // The Class object is passed as the receiver; Method.invoke ignores the receiver when
            // the method is static.
            boolean ret = (Boolean) get.invoke(mHwNotchSizeUtil);
            return ret;
        } catch (ClassNotFoundException e) {
            Log.e("test", "HwNotchSizeUtil ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } catch (Throwable w) {
        }
        return false;
    }

    /**
     * Reads a boolean from this activity's own manifest meta-data; a failed lookup or an absent
     * key yields false.
     */
    public boolean getActivityMetaBoolean(Activity context, String name) {
        Bundle metaData = null;
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(context.getComponentName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaDataBundle", e.getMessage(), e);
        }

        if (metaData != null && metaData.containsKey(name)) {
            return metaData.getBoolean(name);
        }
        return false;
    }

    @Override
    public int[] getCutoutInsets() {
        int[] offsets = {0, 0, 0, 0};
        if (hasHuaweiNotch()) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // Rotation picks which slot gets the height; for example, a height of 80 at
            // ROTATION_90 gives {80, 0, 0, 0}.
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int heightHuawei = getNotchHeight();
            if (isNotchSupported()) {
                switch (rotation) {
                    case Surface.ROTATION_90:
                        offsets[0] = heightHuawei;
                        break;
                    case Surface.ROTATION_0:
                        // At ROTATION_0 the height is set only while isStatusBarVisible reports
                        // that the fullscreen flag is set.
                        if (!isStatusBarVisible()) {
                            offsets[2] = heightHuawei;
                        }
                        break;
                }
            }
        }
        return offsets;
    }

    /**
     * Application-level meta-data is checked before activity-level meta-data, and either one set
     * to true enables the offsets.
     */
    public boolean hasNotchSupport(Activity context) {
        if (getMetaBoolean(context, "android.notch_support")) {
            return true;
        }
        if (getActivityMetaBoolean(context, "android.notch_support")) {
            return true;
        }
        return false;
    }

    int getNotchHeight() {
        int[] notchSize = getNotchSize(activity);
        return notchSize[1];
    }

    public boolean getMetaBoolean(Context context, String name) {
        return getMetaDataValue(context, name, Boolean.FALSE).booleanValue();
    }

    /**
     * Get notch size. ret[0]: notch width; ret[1]: notch height
     */
    private int[] getNotchSize(Context context) {
        // Starts as {0, 0}, so a failed reflective call still leaves index 1 readable by
        // getNotchHeight.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } catch (Throwable w) {
        }
        return ret;
    }
}
