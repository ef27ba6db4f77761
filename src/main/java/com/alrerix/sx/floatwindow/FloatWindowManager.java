/*
 * Holds one DraggableFloatView at a time in static fields and adds it to, or removes it from, the
 * activity's WindowManager. A show request creates the view only when none exists; hide and remove
 * requests are posted to the view's own message queue and both end in removeFloatView, differing
 * only in whether the saved layout params survive. Reusing those params makes a re-shown view
 * appear where it was last left.
 */
package com.alrerix.sx.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.WindowManager;

public class FloatWindowManager {
    /**
     * Set only after addView succeeds and cleared on removal; isFloatViewShown reads it.
     */
    private static DraggableFloatView floatView;
    /**
     * The same object is handed to the view, so drag positions written there are reused on the
     * next show unless dropped.
     */
    private static WindowManager.LayoutParams layoutParams;
    private static WindowManager windowManager;

    public static void showFloatWindow(Activity activity) {
        try {
            // Nothing is added for a finishing activity, and any exception during setup is only
            // printed.
            if (!activity.isFinishing()) {
                WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Height of the visible display frame; the default y is a sixth of it, so 1800 px
                // gives 300.
                int i = rect.bottom - rect.top;
                if (floatView == null) {
                    DraggableFloatView draggableFloatView = new DraggableFloatView(activity);
                    if (layoutParams == null) {
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                        params.format = PixelFormat.RGBA_8888;
                        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                        params.gravity = Gravity.TOP | Gravity.LEFT;
                        params.width = DraggableFloatView.viewWidth;
                        params.height = DraggableFloatView.viewHeight;
                        // Default position is flush with the right edge of the view's safe area.
                        params.x = draggableFloatView.getWindowSafeArea().right - DraggableFloatView.viewWidth;
                        params.y = i / 6;
                        layoutParams = params;
                    }
                    draggableFloatView.setParams(layoutParams);
                    // The activity's WindowManager is used for addView and kept so that removeView
                    // goes to the same manager.
                    manager.addView(draggableFloatView, layoutParams);
                    windowManager = manager;
                    floatView = draggableFloatView;
                    floatView.setAttachedToWindow(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            // Normally set by the activity that added the view; otherwise taken from this context.
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public static void postShowFloatWindow(Activity activity) {
        // Runs showFloatWindow on the UI thread, where window views must be added.
        activity.runOnUiThread(new ShowFloatRunnable(activity));
    }

    public static void postHideFloatView(Context context) {
        DraggableFloatView draggableFloatView = floatView;
        if (draggableFloatView != null) {
            // Posting to the view runs the removal on its UI thread; with no view shown the
            // request is dropped.
            draggableFloatView.post(new HideFloatRunnable(context));
        }
    }

    public static void postRemoveFloatView(Context context) {
        DraggableFloatView draggableFloatView = floatView;
        if (draggableFloatView != null) {
            draggableFloatView.post(new RemoveFloatRunnable(context));
        }
    }

    public static boolean isFloatViewShown() {
        return floatView != null;
    }

    /**
     * When dropLayoutParams is true, layoutParams are dropped as well. When false, they are kept
     * for the next show.
     */
    public static synchronized void removeFloatView(Context context, boolean dropLayoutParams) {
        // Does nothing if no view is present, so repeated hide or remove posts have no further
        // effect.
        DraggableFloatView draggableFloatView = floatView;
        if (draggableFloatView != null) {
            getWindowManager(context).removeView(draggableFloatView);
            floatView = null;
            windowManager = null;
            if (dropLayoutParams) {
                layoutParams = null;
            }
        }
    }
}
