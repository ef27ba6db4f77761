/*
 * Draggable age rating badge shown in its own window: touches move it by rewriting WindowManager
 * layout params, and on release it either snaps to the nearer horizontal edge of the
 * notch-adjusted safe area or, for a tap, opens the close dialog. After a snap ends, a 3-second
 * Timer posts back to the UI thread to run settleToEdge. The animators, the timer and the
 * attachedToWindow flag are shared with the listener classes, which write positions only while
 * that flag is true. layoutParams must be set through setParams before any touch, since moveTo and
 * the animations write into it.
 */
package com.alrerix.sx.floatwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrerix.sx.activate.ResUtil;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.dialog2.CustomDialog2;
import com.alrerix.notch.NotchHelper;

import java.util.Timer;

public class DraggableFloatView extends LinearLayout {
    private ValueAnimator settleAnimator;
    private AnimatorSet settleAnimatorSet;
    private ValueAnimator snapAnimator;
    /**
     * Touch point inside the view at ACTION_DOWN; subtracted from raw screen coordinates so the
     * finger keeps its grip point while dragging.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    private float rawX;
    private float lastRawY;
    private float downRawX;
    private float downRawY;
    /**
     * Largest distance from the down point seen in the current gesture, so a drag that returns
     * near its start still counts as a drag.
     */
    private float maxDeltaX = 0.0F;
    private float maxDeltaY = 0.0F;
    WindowManager.LayoutParams layoutParams;
    private ValueAnimator hideAnimator;
    private Timer autoHideTimer;
    Activity activity;
    private NotchHelper safeAreaProvider;
    /**
     * Window offset from NotchHelper; index 0 is subtracted from raw x and index 1 from raw y to
     * turn screen coordinates into window coordinates.
     */
    private int[] screenLocation;
    private Rect safeArea;
    private ObjectAnimator alphaAnimator;
    WindowManager windowManager;
    /**
     * Checked by the snap and settle update listeners before they write positions; cleared by
     * cancelAnimations.
     */
    boolean attachedToWindow;
    public static int viewWidth;
    public static int viewHeight;
    private static int edgeMargin;

    public DraggableFloatView(Activity activity) {
        super(activity);
        this.activity = activity;
        this.windowManager = (WindowManager) this.activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int width = (int) this.dpToPx(50.0F);
        int height = (int) this.dpToPx(65.0F);
        String iconDrawableId = "sw_png_age_eight_plus";
        String channelName = SdkSession.getInstance().getChannelName();
        if ("1".equals(channelName)) {
            iconDrawableId = "sw_png_age_eight_plus";
        } else if ("2".equals(channelName)) {
            iconDrawableId = "sw_png_age_twelve_plus";
        } else {
            // For any channel other than "1", "2" or "3" the constructor returns here, so no
            // layout is inflated and safeAreaProvider, screenLocation and safeArea stay null.
            if (!"3".equals(channelName)) {
                return;
            }
            iconDrawableId = "sw_png_age_sixteen_plus";
        }

        int layoutId = ResUtil.getLayoutResId(this.activity, "sw_float_small_view");
        LayoutInflater.from(this.activity).inflate(layoutId, this);
        int widgetId = ResUtil.getWidgetId(this.activity, "id_bok_float_view_icon");
        ImageView iconImageView = (ImageView) this.findViewById(widgetId);
        // Both the icon and its parent LinearLayout from the inflated layout get the same pixel
        // size.
        ViewGroup.LayoutParams parentParams = ((LinearLayout) iconImageView.getParent()).getLayoutParams();
        parentParams.width = width;
        parentParams.height = height;
        ViewGroup.LayoutParams childParams = iconImageView.getLayoutParams();
        childParams.width = width;
        childParams.height = height;
        int drawableId = ResUtil.getDrawableId(this.activity, iconDrawableId);
        iconImageView.setImageResource(drawableId);

        viewWidth = width;
        viewHeight = height;

        if (this.layoutParams != null) {
            this.layoutParams.width = viewWidth;
            this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            this.windowManager.updateViewLayout(this, this.layoutParams);
        }

        this.safeAreaProvider = NotchHelper.create(this.activity);
        this.screenLocation = this.safeAreaProvider.getWindowOffset();
        this.safeArea = this.safeAreaProvider.getAdjustedRect();
    }

    public WindowManager.LayoutParams getParams() {
        return this.layoutParams;
    }

    public Rect getWindowSafeArea() {
        return this.safeArea;
    }

    /**
     * Offsets and safe area are recomputed here and again on every ACTION_DOWN, so a drag uses
     * values for the current orientation.
     */
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.screenLocation = this.safeAreaProvider.getWindowOffset();
        this.safeArea = this.safeAreaProvider.getAdjustedRect();
    }

    /**
     * Returns true for every action so this view receives the whole gesture, including MOVE and
     * UP.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops running snap, settle and hide animations so they do not fight the drag;
                // the settle set is ended rather than cancelled, so it jumps to its final value.
                if (this.snapAnimator != null) {
                    this.snapAnimator.cancel();
                    this.snapAnimator = null;
                }

                if (this.settleAnimatorSet != null) {
                    this.settleAnimatorSet.end();
                    this.settleAnimatorSet = null;
                }

                if (this.hideAnimator != null) {
                    this.hideAnimator.cancel();
                    this.hideAnimator = null;
                }

                // Comes after the snap cancel because cancelling the snap also fires its end
                // listener, which schedules a new timer that must be dropped here.
                if (this.autoHideTimer != null) {
                    this.autoHideTimer.cancel();
                    this.autoHideTimer = null;
                }

                // Restores full opacity only when alpha is exactly 0.5.
                if (this.getAlpha() == 0.5F) {
                    this.setAlpha(1.0F);
                }

                this.touchOffsetX = event.getX();
                this.touchOffsetY = event.getY();
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
                this.rawX = event.getRawX();
                this.lastRawY = event.getRawY();
                this.screenLocation = this.safeAreaProvider.getWindowOffset();
                this.safeArea = this.safeAreaProvider.getAdjustedRect();
                break;
            case MotionEvent.ACTION_UP:
                this.rawX = event.getRawX();
                this.lastRawY = event.getRawY();
                float deltaX = Math.abs(this.rawX - this.downRawX);
                float deltaY = Math.abs(this.lastRawY - this.downRawY);
                // Example: moving 40 px right and back to 2 px leaves maxDeltaX at 40, so the
                // release snaps instead of opening the dialog.
                this.maxDeltaX = this.maxDeltaX > deltaX ? this.maxDeltaX : deltaX;
                this.maxDeltaY = this.maxDeltaY > deltaY ? this.maxDeltaY : deltaY;
                // A touch that moved no more than 5px counts as a tap
                if (this.maxDeltaX > 5.0F || this.maxDeltaY > 5.0F) {
                    this.snapToEdge();
                } else {
                    this.showCloseDialog();
                }

                // Reset so the next gesture measures from zero.
                this.maxDeltaX = 0.0F;
                this.maxDeltaY = 0.0F;
                break;
            case MotionEvent.ACTION_MOVE:
                this.rawX = event.getRawX();
                this.lastRawY = event.getRawY();
                deltaX = Math.abs(this.rawX - this.downRawX);
                deltaY = Math.abs(this.lastRawY - this.downRawY);
                this.maxDeltaX = this.maxDeltaX > deltaX ? this.maxDeltaX : deltaX;
                this.maxDeltaY = this.maxDeltaY > deltaY ? this.maxDeltaY : deltaY;
                // Each move repositions the window immediately, with no animation.
                this.moveTo();
                break;
            case MotionEvent.ACTION_CANCEL:
        }

        return true;
    }

    public void setAttachedToWindow(boolean attached) {
        this.attachedToWindow = attached;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    /**
     * Hides the badge with alpha 0 while the dialog is up; CloseOptionCallback either brings alpha
     * back to 1 or posts a hide.
     */
    private void showCloseDialog() {
        this.setAlpha(0.0F);
        (new CustomDialog2(true, this.activity, SdkSession.getInstance().getSessionToken(),
                "关闭", "不再提示", "适龄提示", new CloseOptionCallback(this), true)).show();
    }

    /**
     * Compares the view's centre x with half the safe area width: with a safe area from 0 to 1080
     * and viewWidth 100, a left of 600 gives centre 650 > 540 so it goes to 980, a left of 300
     * gives 350 and goes to 0. It animates from the finger-derived x over 50 ms, and
     * SnapToEdgeEndListener then starts the auto-hide timer.
     */
    private void snapToEdge() {
        int targetEdge = ((int) (this.rawX - this.screenLocation[0] - this.touchOffsetX)) + viewWidth / 2
                > (this.safeArea.right - this.safeArea.left) / 2
                ? this.safeArea.right - viewWidth
                : this.safeArea.left;
        this.snapAnimator = ValueAnimator.ofInt((int) (this.rawX - this.screenLocation[0] - this.touchOffsetX), targetEdge);
        this.snapAnimator.setDuration(50L);
        this.snapAnimator.setInterpolator(new LinearInterpolator());
        this.snapAnimator.addUpdateListener(new SnapToEdgeUpdateListener(this));
        this.snapAnimator.addListener(new SnapToEdgeEndListener(this));
        this.snapAnimator.start();
    }

    /**
     * Picks the edge from the current layoutParams.x against half the safe area width, then runs
     * an animator from the target to itself, so each update sets x to that edge. Reached on the UI
     * thread through AutoSettleRunnable.
     */
    final void settleToEdge() {
        int targetPos = this.layoutParams.x > (this.safeArea.right - this.safeArea.left) / 2
                ? this.safeArea.right - viewWidth
                : this.safeArea.left;
        this.settleAnimatorSet = new AnimatorSet();
        this.settleAnimator = ValueAnimator.ofInt(targetPos, targetPos);
        this.settleAnimator.setDuration(50L);
        this.settleAnimator.addUpdateListener(new SettleToEdgeUpdateListener(this));
        this.settleAnimatorSet.playSequentially(this.settleAnimator);
        this.settleAnimatorSet.addListener(new SettleEndListener(this));
        this.settleAnimatorSet.start();
    }

    /**
     * Replaces any pending timer, so only the latest 3-second countdown fires; the Timer thread
     * hands off to the UI thread through AutoHideTask.
     */
    final void scheduleAutoHide() {
        if (this.autoHideTimer != null) {
            this.autoHideTimer.cancel();
            this.autoHideTimer = null;
        }

        this.autoHideTimer = new Timer();
        this.autoHideTimer.schedule(new AutoHideTask(this), 3000L);
    }

    /**
     * x follows the finger without limits, while y is clamped to the safe area: with top 0, bottom
     * 2000 and viewHeight 130, a y of -20 becomes 0 and 1900 becomes 1870.
     */
    private void moveTo() {
        this.layoutParams.x = (int) (this.rawX - this.screenLocation[0] - this.touchOffsetX);
        int newY = (int) (this.lastRawY - this.screenLocation[1] - this.touchOffsetY);
        if (newY < this.safeArea.top) {
            newY = this.safeArea.top;
        } else if (newY > this.safeArea.bottom - viewHeight) {
            newY = this.safeArea.bottom - viewHeight;
        }

        this.layoutParams.y = newY;
        this.windowManager.updateViewLayout(this, this.layoutParams);
    }

    /**
     * Cancels every animator and the timer and clears attachedToWindow, so update listeners that
     * run afterwards skip updateViewLayout.
     */
    public void cancelAnimations() {
        if (this.snapAnimator != null) {
            this.snapAnimator.cancel();
        }

        if (this.alphaAnimator != null) {
            this.alphaAnimator.cancel();
        }

        if (this.settleAnimator != null) {
            this.settleAnimator.cancel();
        }

        if (this.settleAnimatorSet != null) {
            this.settleAnimatorSet.cancel();
        }

        if (this.hideAnimator != null) {
            this.hideAnimator.cancel();
        }

        if (this.autoHideTimer != null) {
            this.autoHideTimer.cancel();
            this.autoHideTimer = null;
        }

        this.setAttachedToWindow(false);
    }

    /**
     * Same rounding as AgeTipView: density 3.0 gives 50 * 3 + 0.5 = 150.5, truncated to 150 by the
     * caller.
     */
    private float dpToPx(float dp) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dp * dm.density + 0.5F;
    }
}
