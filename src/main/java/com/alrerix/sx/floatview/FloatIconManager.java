/*
 * Static controller for a single floating icon window. showFloatIcon creates one FloatView and
 * adds it to the WindowManager, and removeFloatIcon removes and releases it. The view, its layout
 * params and the WindowManager are shared static state. The show and hide entry points check
 * AppMetaData's float-view flag and post small runnables before touching the window.
 */
package com.alrerix.sx.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.WindowManager;

import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.config.IntroTask;
import com.alrerix.sx.request.RequestManager;

/**
 * floaticon显示逻辑
 */

public class FloatIconManager {

    private static WindowManager windowManager;

    /**
     * Kept when the icon is hidden and cleared only by removeFloatIcon with clearSavedPos, so
     * defaults are rebuilt only after a destroy.
     */
    private static WindowManager.LayoutParams floatParams;

    /**
     * Set when a view is created, and cleared when adding fails or on removal; isFloatIconShowing
     * reports whether it is non-null.
     */
    private static FloatView floatIcon;

    public static void notifyMessage(Activity activity, String redPoint) {
    }

    /**
     * 建立浮点视图
     *
     * @param activity 手游入口Activity
     */
    public static void showFloatIcon(Activity activity) {
        boolean allowed = AppMetaData.isFloatViewShown(activity.getApplicationContext());
        if (!allowed) {
            return;
        }
        try {
            if (activity.isFinishing()) {
                return;
            }
            WindowManager windowManager = getWindowManager(activity);

            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Height of the visible frame, e.g. top 60 and bottom 2340 give 2280, so the icon
            // starts at y = 2280 / 6 = 380.
            int screenHeight = rect.bottom - rect.top;

            if (floatIcon == null) {
                floatIcon = new FloatView(activity);

                if (floatParams == null) {
                    floatParams = new WindowManager.LayoutParams();
                    // An attached-dialog window type ties the icon to the activity's window token
                    // rather than to a system overlay.
                    floatParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                    floatParams.format = PixelFormat.RGBA_8888;
                    // Not touch-modal and not focusable, so touches outside the icon and key input
                    // still reach the game window.
                    floatParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                    floatParams.gravity = Gravity.LEFT | Gravity.TOP;
                    floatParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    floatParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    floatParams.x = floatIcon.getWindowSafeArea().left;
                    floatParams.y = screenHeight / 6;
                }

                floatIcon.setParams(floatParams);
                // If addView throws, the new view is released and the field cleared so a later
                // call can retry; the outer catch prints the rethrown error.
                try {
                    windowManager.addView(floatIcon, floatParams);
                } catch (RuntimeException e) {
                    floatIcon.release();
                    floatIcon = null;
                    throw e;
                }

                floatIcon.setAttachedToWindow(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static WindowManager getWindowManager(Context context) {
        // Taken from the context passed in on every call, so the window uses that context's token.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager;
    }

    /**
     * 隐藏浮点图标
     */
    public static void hideFloatIcon(Context context) {
        boolean allowed = AppMetaData.isFloatViewShown(context);

        if (!allowed) {
            return;
        }

        if (floatIcon != null) {
            // Removal is posted to the view's queue and keeps floatParams, so the next show reuses
            // them.
            floatIcon.post(new HideFloatIconRunnable(context));
        }
    }

    /**
     * 客服接口
     */
    public static void openCustomerService(Activity activity) {
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new CustomerServiceRequestRunnable(activity));
    }


    public static void openLoginCenter(Activity activity) {
        activity.runOnUiThread(new FetchLoginUrlsRunnable(activity));
    }

    public static void showFloatIconIfAllowed(Activity activity) {
        boolean allowed = AppMetaData.isFloatViewShown(activity.getApplicationContext());

        if (!allowed) {
            return;
        }

        activity.runOnUiThread(new ShowFloatIconRunnable(activity));
    }

    public static void fetchLoginUrls(Activity activity) {
        IntroTask livTask = new IntroTask(activity);
        RequestManager.request(livTask, new LoginUrlCallback(activity));
    }

    public static void destroyFloatIcon(Context context) {
        if (floatIcon != null) {
            floatIcon.post(new ResetFloatIconRunnable(context));
        }
    }

    public static boolean isFloatIconShowing() {
        return floatIcon != null;
    }

    /**
     * 移除浮点图标
     *
     * @param context       Context
     * @param clearSavedPos 是否清除位置信息
     */
    public static synchronized void removeFloatIcon(Context context, boolean clearSavedPos) {
        if (floatIcon != null) {

            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(floatIcon);

            floatIcon.release();
            floatIcon = null;

            if (clearSavedPos) {
                floatParams = null;
            }
        }
    }

}
