/*
 * Base class for helpers that turn a device's screen cutout into pixel offsets and a resized
 * window rect. create picks one subclass from the RomDetector checks in order and falls back to
 * DefaultNotchHelper. Each subclass supplies getCutoutInsets and may override getStatusBarHeight
 * or isStatusBarVisible. getAdjustedRect combines the decor view's visible display frame with
 * those offsets, so it needs an activity whose window exists. getMetaDataValue is the shared
 * reader of application manifest meta-data used by subclasses.
 */
package com.alrerix.notch;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.Field;

public abstract class NotchHelper {


    /**
     * Kept for the helper's lifetime and used for windows, resources, package lookups and class
     * loading.
     */
    protected Activity activity;

    public NotchHelper(Activity activity) {
        this.activity = activity;
    }



    /**
     * Returns the left, top, right and bottom cutout offsets that getAdjustedRect uses to size
     * the notch-safe rect.
     *
     * @return an array contains left, top, right and bottom offset values
     */
    public abstract int[] getCutoutInsets();

    /**
     * Returns the visible frame's left and top edges as {left, top}.
     */
    public int[] getWindowOffset() {
        int[] offset = new int[2];
        Rect windowRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowRect);
        int statusBar = windowRect.left;
        int navigationBar = windowRect.top;
        offset[0] = statusBar;
        offset[1] = navigationBar;
        return offset;
    }

    /**
     * Reads the framework's internal status_bar_height dimen id by reflection and converts it to
     * pixels; any failure is printed and gives 0.
     */
    protected int getStatusBarHeight() {

        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();//触发类实例化一次
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            statusBarHeight = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    public Rect getAdjustedRect() {
        Rect windowRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowRect);
        // Translate origin based on cutout offsets.
        int[] offsets = getCutoutInsets();
        int left = offsets[0];
        int top = offsets[1];
        int right = offsets[2];
        int bottom = offsets[3];
        // Width gains slot 1 and loses slot 0, and height gains slot 3 and loses slot 2. For
        // example, a 1080x2000 frame with {80, 0, 0, 0} gives 1000x2000, and {0, -80, 0, 0} also
        // gives 1000x2000.
        int w = windowRect.right - windowRect.left + top - left;
        int h = windowRect.bottom - windowRect.top + bottom - right;
        // The result is re-based at (0, 0), so it carries only the size and not the frame's screen
        // position.
        windowRect.left = 0;
        windowRect.right = w;
        windowRect.top = 0;
        windowRect.bottom = h;

        return windowRect;
    }


    /**
     * True unless SYSTEM_UI_FLAG_FULLSCREEN is set on the decor view.
     */
    protected boolean isStatusBarVisible() {
        return ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Order matters: the first RomDetector check that returns true decides, and later checks are
     * not reached.
     */
    public static NotchHelper create(Activity activity) {
        NotchHelper helper;
        if (RomDetector.isHuawei()) {
            helper = new HuaweiNotchHelper(activity);
        } else if (RomDetector.isOppo()) {
            helper = new OppoNotchHelper(activity);
        } else if (RomDetector.isVivo()) {
            helper = new VivoNotchHelper(activity);
        } else if (RomDetector.isXiaomi()) {
            helper = new XiaomiNotchHelper(activity);
        } else {
            helper = new DefaultNotchHelper(activity);
        }
        return helper;
    }

    public int dpToPx(float dp) {
        // Uses the system display density, so 27 dp at density 3.0 gives (int) 81.5 = 81 px;
        // adding 0.5 rounds to the nearest pixel.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }



    /**
     * Returns defaultValue for a null context, an empty key, a missing package manager, missing
     * app info, missing meta-data or an absent key. A found value is cast unchecked to T, so a
     * type mismatch surfaces where the caller uses the result.
     */
    public <T> T getMetaDataValue(Context context, String keyName, T defaultValue) {
        T value = defaultValue;
        if (context == null || TextUtils.isEmpty(keyName)) {
            return value;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return value;
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return value;
            }
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return value;
            }
            if (metaData != null && metaData.containsKey(keyName)) {
                value = (T) metaData.get(keyName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
