/*
 * Keeps at most one floating age-rating badge window at a time, held in static fields, and adds or
 * removes it through the Android WindowManager. createSmallWindow builds the view and, if none are
 * saved, the layout params that place it at the safe area's right edge and one sixth of the way
 * down the visible frame, then adds it and marks it attached. finish and removeSmallWindow post
 * finishSmallWindow to the view's message queue so removal runs on the UI thread. finish also
 * drops the saved params so the next badge starts at the default spot, while removeSmallWindow
 * keeps them so the badge reappears where it was left.
 */
package com.alrerix.clogic.in.widget.float_view.agetype;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.WindowManager;

public class AgeTypeFloatingWindowManager {

    /**
     * Shared by every caller and used as the showing flag: it is set after construction and
     * cleared again if addView fails or the window is removed.
     */
    public static AgeTypeFloatingWindowSmallView smallWindow;
    public static WindowManager mWindowManager;
    /**
     * Outlives removeSmallWindow, so the next createSmallWindow reuses the last dragged position;
     * only finishSmallWindow with reset_params true clears it.
     */
    public static WindowManager.LayoutParams smallWindowParams;

    /**
     * Returns without work if a badge already exists, so repeated calls never stack windows; every
     * exception, including the one rethrown from addView, is caught and printed here.
     */
    public static void createSmallWindow(Activity context){

        try{
            if(context.isFinishing()){
                return;
            }
            WindowManager windowManager = getWindowManager(context);
            Rect outRect = new Rect();
            context.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            // Height of the visible display frame; a frame from top 80 to bottom 2000 gives 1920,
            // which sets the initial y below.
            int screenHeight = outRect.bottom - outRect.top;

            if(smallWindow==null){
                smallWindow = new AgeTypeFloatingWindowSmallView(context);

                if(smallWindowParams==null){
                    smallWindowParams = new WindowManager.LayoutParams();
                    smallWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                    smallWindowParams.format = PixelFormat.RGBA_8888;
                    smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                    smallWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
                    smallWindowParams.width = AgeTypeFloatingWindowSmallView.viewWidth;
                    smallWindowParams.height = AgeTypeFloatingWindowSmallView.viewHeight;
                    // Relies on the constructor above having filled viewWidth and the safe area;
                    // with a safe-area right of 1080 and a width of 150, x is 930, so the badge
                    // touches the right edge.
                    smallWindowParams.x = smallWindow.getWindowSafeArea().right - AgeTypeFloatingWindowSmallView.viewWidth;
                    // With a height of 1920 this puts the top of the badge at y 320.
                    smallWindowParams.y = screenHeight/6;
                }

                // The view writes drag and snap positions into this same params object, which is
                // how a removed badge keeps its place.
                smallWindow.setParams(smallWindowParams);
                try {
                    windowManager.addView(smallWindow, smallWindowParams);
                } catch (RuntimeException e) {
                    smallWindow = null;
                    throw e;
                }
                // Lets the view's snap and hide animations push layout updates now that the view
                // is in the window.
                smallWindow.setAttachedToWindow(true);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 页面切换时，隐藏小窗，如果当前小窗是显示的，则隐藏并remove掉，如果不是显示的，就不理会。
     * @param context
     */
    public static void finish(final Context context){

        if(smallWindow!=null){
            smallWindow.post(new Runnable() {
                @Override
                public void run() {
                    finishSmallWindow(context,true);
                }
            });
        }
    }

    /**
     * 隐藏并remove小窗，但保留窗口参数，再次显示时，跟之前一样，位于上次的位置
     * @param context
     */
    public static void removeSmallWindow(final Context context){

        if(smallWindow!=null){
            smallWindow.post(new Runnable() {
                @Override
                public void run() {
                    finishSmallWindow(context,false);
                }
            });
        }
    }


    /**
     * Class-level lock plus the null check make a second queued call a no-op, for example when
     * finish and removeSmallWindow are posted back to back.
     */
    public static synchronized void finishSmallWindow(Context context,boolean reset_params) {
        if(smallWindow!=null){

            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(smallWindow);
            smallWindow = null;
            if(reset_params){
                smallWindowParams = null;
            }
        }

    }

    /**
     * Returns the WindowManager of the given context and keeps it as the latest one.
     */
    public static WindowManager getWindowManager(Context context){
        // Overwrites the shared field with whichever context was passed last.
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return mWindowManager;
    }

    /**
     * Lets callers on any thread request the badge; creation and addView then run on the
     * activity's UI thread.
     */
    public static void uiThreadCreateSmallWindow(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createSmallWindow(activity);
            }
        });
    }

    public static boolean smallFloatViewShowing() {
        return smallWindow!=null;
    }
}
