/*
 * Computes cutout offsets when the FtFeature class, loaded by name and called by reflection,
 * reports support for feature flag 0x00000020. The offset is 27 dp converted to pixels, placed in
 * slot 0 at ROTATION_90 or negated in slot 1 at ROTATION_270; other rotations give zeros. With the
 * feature present, the status bar height becomes 32 dp and the bar counts as visible in
 * ROTATION_0. Otherwise both fall back to NotchHelper.
 */
package com.alrerix.notch;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class VivoNotchHelper extends NotchHelper {

    public static final int TOP_MARGIN = 32;

    public static final int SIDE_MARGIN = 8;

    public VivoNotchHelper(Activity activity) {
        super(activity);
    }

    @Override
    public int[] getCutoutInsets() {
        int[] offsets = {0, 0, 0, 0};
        if (hasVivoNotch()) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            // At density 3.0 this is 81 px, so a 1080-wide frame in ROTATION_90 shrinks to 999 in
            // getAdjustedRect.
            int v = dpToPx(27f);
            switch (rotation) {
                case Surface.ROTATION_90:
                    offsets[0] = v;
                    break;
                case Surface.ROTATION_270:
                    offsets[1] = -v;
                    break;
            }
        }
        return offsets;
    }

    @Override
    protected int getStatusBarHeight() {
        if (hasVivoNotch()) {
            return dpToPx(32f);
        }
        return super.getStatusBarHeight();
    }

    @Override
    protected boolean isStatusBarVisible() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        if (hasVivoNotch() && rotation == Surface.ROTATION_0) {
            return true;
        }
        return super.isStatusBarVisible();
    }

    /**
     * Any reflective failure is logged and counts as no notch, so the helper then gives zero
     * offsets and uses the base status bar logic.
     */
    boolean hasVivoNotch() {
        try {

            ClassLoader classLoader = activity.getClassLoader();
            Class<?> FtFeature = classLoader.loadClass("com.util.FtFeature");//加载类
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);//获取方法
            // The Class object is passed as the receiver, which Method.invoke ignores for a static
            // method.
            boolean ret = (Boolean) get.invoke(FtFeature, 0x00000020);
            return ret;
        } catch (ClassNotFoundException e) {
            Log.e("test", "FtFeature ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "isFeatureSupport NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "isFeatureSupport Exception");
        } catch (Throwable w) {
        }
        return false;
    }
}
