/*
 * Computes cutout offsets when the ro.miui.notch system property equals 1; the property is read
 * through android.os.SystemProperties by reflection. Whether an orientation gets an offset also
 * depends on the app's notch.config meta-data string. A value containing landscape enables
 * ROTATION_90 and ROTATION_270, and one containing portrait enables ROTATION_0. The notch height
 * is the fixed 89 from getNotchHeight.
 */
package com.alrerix.notch;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class XiaomiNotchHelper extends NotchHelper {

    public XiaomiNotchHelper(Activity context) {
        super(context);
    }

    boolean isLandscapeNotch() {
        return hasLandscapeConfig(activity);
    }

    boolean hasMiuiNotch() {
        return getSystemPropertyInt(activity, "ro.miui.notch", 0).intValue() == 1;
    }

    boolean isPortraitNotch() {
        return hasPortraitConfig(activity);
    }

    public boolean hasLandscapeConfig(Context context) {

        // Missing meta-data yields none, which contains neither keyword; a value such as
        // portrait|landscape enables both orientations.
        String value = getMetaDataValue(context, "notch.config", "none");
        if (value.contains("landscape")) {
            return true;
        }
        return false;
    }

    @Override
    public int[] getCutoutInsets() {
        int[] offsets = {0, 0, 0, 0};
        if (hasMiuiNotch()) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int notchHeight = getNotchHeight();
            // With landscape enabled, ROTATION_90 gives {89, 0, 0, 0} and ROTATION_270 gives {0,
            // -89, 0, 0}; both narrow getAdjustedRect's width by 89.
            switch (rotation) {
                case Surface.ROTATION_90:
                    if (isLandscapeNotch()) {
                        offsets[0] = notchHeight;
                    }
                    break;
                case Surface.ROTATION_270:
                    if (isLandscapeNotch()) {
                        offsets[1] = -notchHeight;
                    }
                    break;
                case Surface.ROTATION_0:
                    if (isPortraitNotch()) {
                        // In portrait the height goes in slot 2 only while the fullscreen flag
                        // hides the status bar, which reduces the adjusted height by 89.
                        if (!isStatusBarVisible()) {
                            offsets[2] = notchHeight;
                        }
                    }
                    break;
            }
        }
        return offsets;
    }

    public boolean hasPortraitConfig(Context context) {

        String value = getMetaDataValue(context, "notch.config", "none");
        if (value.contains("portrait")) {
            return true;
        }
        return false;
    }

    /**
     * Any reflective failure returns dflt, except an IllegalArgumentException, which is rethrown
     * to the caller.
     */
    private Integer getSystemPropertyInt(Context context, String key, int dflt) throws IllegalArgumentException {
        Integer ret;
        ret = Integer.valueOf(dflt);
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Class[] paramTypes = {String.class, int.class};
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params = {new String(key), new Integer(dflt)};
            ret = (Integer) getInt.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = Integer.valueOf(dflt);
        }
        return ret;
    }


    @Override
    protected int getStatusBarHeight() {
        // The base reflective value is computed first but is returned only when the public
        // status_bar_height resource id is not found.
        int height = super.getStatusBarHeight();
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int resBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            return resBarHeight;
        }
        return height;
    }

    int getNotchHeight() {
        return 89;
    }
}
