/*
 * A draggable floating icon for an Activity, placed on screen through WindowManager using the
 * layout params held in params. The constructor inflates the layout, starts the 3-second idle
 * timer, and reads the notch-aware window offset and safe area. It also fires config and gift
 * requests whose callbacks call back into the package-private methods here. onTouchEvent drives a
 * drag: DOWN stops animations and timers and records offsets, MOVE repositions the window, and UP
 * treats a small movement as a click or otherwise bounces the icon to the nearer edge. setParams
 * must be called before any touch, click or snap, since those read params directly; release
 * cancels the animators and the idle timer and marks the view detached.
 */
package com.alrerix.sx.floatview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrerix.sx.activate.ToastUtils;

import java.util.Timer;

/**
 * iconWidth and iconHeight are static, so every FloatView instance shares them; every edge
 * calculation below reads them.
 */
public class FloatView extends LinearLayout {

    /**
     * 浮标的间距
     */
    private static int iconMargin;

    /**
     * 小浮标的宽度
     */
    public static int iconWidth;

    /**
     * 小浮标的高度
     */
    public static int iconHeight;

    // 小浮标的默认宽度
    private int initialSize = dpToPx(65);

    // 小浮标图标
    final ImageView iconView;

    // 红点
    final ImageView redPointView;

    // 安全区域的范围
    private Rect safeArea;

    // 窗口偏移量
    private int[] location;

    /**
     * Raw screen coordinates of ACTION_DOWN; each later position's distance from them feeds
     * moveDistanceX and moveDistanceY.
     */
    private float downRawX, downRawY;

    // 点击图标的x坐标值
    private float rawX;
    // 点击图标的y坐标值
    private float rawY;

    // 移动的距离
    private float moveDistanceX = 0;
    /**
     * Largest horizontal and vertical distance from the down point seen during the current
     * gesture; ACTION_UP resets both to zero.
     */
    private float moveDistanceY = 0;

    // 浮动窗口管理器
    WindowManager windowManager;

    // 浮动窗口的布局参数
    WindowManager.LayoutParams params;
    /**
     * 控件是否已挂载屏幕
     */
    boolean attached;
    /**
     * 浮标的显示是否可见
     */
    boolean shown = false;
    /**
     * 是否停靠在左边
     */
    private boolean snapLeft = true;
    // 手指在浮动窗口中的坐标
    private float touchOffsetX;
    /**
     * Subtracted from raw coordinates so the window's top-left stays at the same spot relative to
     * the finger while dragging.
     */
    private float touchOffsetY;
    // 启动边缘移动动画
    private ValueAnimator edgeSnapAnimator;
    // 动画集合
    private AnimatorSet animationSet;
    // 旋转
    private ObjectAnimator rotateAnimator;
    // 移动动画
    private ValueAnimator moveAnimator;
    // 透明动画
    private ValueAnimator fadeAnimator;
    // Activity
    Activity activity;

    // 两个计时器
    private Timer idleTimer;
    /**
     * idleTimer runs GotoTimerTask through restartIdleTimer; hideTimer runs HideIconTimerTask
     * through scheduleAutoHide and is also cancelled by fadeToHalf.
     */
    private Timer hideTimer;

    // 刘海屏的工具类
    private com.alrerix.notch.NotchHelper screenInfo;

    public FloatView(Activity activity) {
        super(activity);
        this.activity = activity;
        windowManager = (WindowManager) this.activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Layout and widget ids are looked up by name at runtime through ResUtil rather than
        // through generated resource constants.
        int layoutId = com.alrerix.sx.activate.ResUtil.getLayoutResId(this.activity, "sw_float_small_view");
        LayoutInflater.from(this.activity).inflate(layoutId, this);
        iconView = (ImageView) findViewById(com.alrerix.sx.activate.ResUtil.getWidgetId(this.activity, "id_bok_float_view_icon"));
        redPointView = (ImageView) findViewById(com.alrerix.sx.activate.ResUtil.getWidgetId(this.activity, "id_bok_float_view_red_point"));

        // 设置iconWidth，iconHeight
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // The icon's declared layout size becomes the shared width and height until updateIconSize
        // replaces them.
        iconWidth = layoutParams.width;
        iconHeight = layoutParams.height;
        if (params != null) {
            params.width = iconWidth;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            windowManager.updateViewLayout(this, params);
        }
        // 启动自动 Alpha 的动画
        restartIdleTimer();
        // 刘海屏工具类
        screenInfo = com.alrerix.notch.NotchHelper.create(this.activity);
        // The offset and safe area are read here, again on configuration change, and on every
        // ACTION_DOWN, so drag math uses current values.
        location = screenInfo.getWindowOffset();
        safeArea = screenInfo.getAdjustedRect();

        // 请求换肤接口
        com.alrerix.sx.request.RequestManager.request(
                new com.alrerix.sx.skin.SkinChangeTask(this.activity),
                new IconConfigCallback(this), false);

        // 发送领取礼包卡密接口
        if (!com.alrerix.sx.activate.SdkSession.getInstance().isPtbRebate()) {
            // The gift request is only sent when the session is not in PTB rebate mode; its
            // response goes to GiftListCallback.
            com.alrerix.sx.request.RequestManager.request(
                    new com.alrerix.sx.coupon.UserGiftTask(this.activity),
                    new GiftListCallback(this));
        }
    }


    /**
     * 获取普通返利浮标的图标
     */
    final void getNormalAndRebateFloatIcon() {
        // Same downloadIcon request as FloatShowTask, but the bitmap is handled by
        // IconBitmapCallback instead.
        com.alrerix.sx.request.RequestManager.downloadIcon(new IconBitmapCallback(this));
    }

    /**
     * 重启自动隐藏的定时器
     */
    final void restartIdleTimer() {
        // A cancelled Timer cannot schedule again, so the old one is dropped and a fresh one is
        // created, leaving at most one pending idle task.
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
        idleTimer = new Timer();
        // Fires once, 3000 ms after the latest restart; ACTION_DOWN and release cancel it.
        idleTimer.schedule(new GotoTimerTask(this), 3000);
    }

    public WindowManager.LayoutParams getParams() {
        return params;
    }

    public Rect getWindowSafeArea() {
        return safeArea;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or a window resize changes the offset and safe area, so both are re-read.
        location = screenInfo.getWindowOffset();
        safeArea = screenInfo.getAdjustedRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                // 清空为null，使它失去引用，等着垃圾回收来清理
                if (edgeSnapAnimator != null) {
                    edgeSnapAnimator.cancel();
                    edgeSnapAnimator = null;
                }
                if (animationSet != null) {
                    // end() moves the running set to its final values and notifies its listeners,
                    // so a half-finished snap or hide finishes before the drag starts.
                    animationSet.end();
                    animationSet = null;
                }
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                    fadeAnimator = null;
                }

                if (idleTimer != null) {
                    idleTimer.cancel();
                    idleTimer = null;
                }

                // Only an alpha of exactly 0.5, as set by fadeToHalf, is restored to full opacity;
                // other values are left as they are.
                if (getAlpha() == 0.5f)
                    setAlpha(1.0f);

                // 手指在View的坐标系的坐标
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();

                // 记录按下的位置
                downRawX = event.getRawX();
                downRawY = event.getRawY();

                // rawX and rawY start at the down point, so a click without any MOVE still has
                // current coordinates for the edge calculations.
                rawX = event.getRawX();
                rawY = event.getRawY();

                // 设置位置偏移
                location = screenInfo.getWindowOffset();
                safeArea = screenInfo.getAdjustedRect();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                // Each distance keeps the maximum seen so far, so a drag that returns to its start
                // still counts as a drag; moving 20 px right and back leaves moveDistanceX at 20.
                float x = Math.abs(rawX - downRawX);
                moveDistanceX = moveDistanceX > x ? moveDistanceX : x;
                float y = Math.abs(rawY - downRawY);
                moveDistanceY = moveDistanceY > y ? moveDistanceY : y;
                updateWindowPosition();
                break;
            // UP folds in the final position, then a gesture that stayed within 5 px on both axes
            // is a click: a 4 px wobble opens the center, a 6 px one bounces to an edge.
            case MotionEvent.ACTION_UP:
                rawX = event.getRawX();
                rawY = event.getRawY();
                x = Math.abs(rawX - downRawX);
                moveDistanceX = moveDistanceX > x ? moveDistanceX : x;
                y = Math.abs(rawY - downRawY);
                moveDistanceY = moveDistanceY > y ? moveDistanceY : y;
                // 判断是否是点击事件
                if (moveDistanceX <= 5 && moveDistanceY <= 5) {
                    onIconClick();
                } else {
                    animateBounceToEdge();
                }
                // Reset so the next gesture starts measuring from zero.
                moveDistanceX = 0;
                moveDistanceY = 0;
                break;
        }
        // Always consuming the event keeps MOVE and UP events coming to this view.
        return true;
    }

    public void setAttachedToWindow(boolean attached0) {
        attached = attached0;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    /**
     * 实现震动效果的移动
     */
    private void animateBounceToEdge() {
        // 以左上角为原点坐标系而言
        // 缩小后图标的位置,依然依赖x轴移动
        float dx = rawX - location[0];
        // 图标中心的位置
        int centerX = (int) (dx - touchOffsetX) + iconWidth / 2;
        // 动画的起始位置
        int from = (int) (dx - touchOffsetX);

        // from is the window's left edge from the last raw x minus the window offset and touch
        // offset, the same value updateWindowPosition puts in params.x.
        int to;
        // The icon centre is compared with half the safe-area width; with left 0, right 1080 and
        // iconWidth 130, a left edge of 400 gives centre 465 and snaps to 0, while 500 gives 565
        // and snaps to 950.
        if (centerX <= (safeArea.right - safeArea.left) / 2) {
            // snapLeft is read later by updateIconSize to decide which edge to re-snap to.
            snapLeft = true;
            to = safeArea.left;
        } else {
            snapLeft = false;
            to = safeArea.right - iconWidth;
        }

        // The 500 ms bounce moves the window through IconMoveListener on each frame and finishes
        // with IconSlideEndListener; the animator is kept so ACTION_DOWN and release can cancel
        // it.
        edgeSnapAnimator = ValueAnimator.ofInt(from, to).setDuration(500);
        edgeSnapAnimator.setInterpolator(new BounceInterpolator());// 差值的插值器
        edgeSnapAnimator.addUpdateListener(new IconMoveListener(this));
        edgeSnapAnimator.addListener(new IconSlideEndListener(this));
        edgeSnapAnimator.start();
    }

    /**
     * 点击 Icon , 隐藏自身显示主面板
     */
    private void onIconClick() {
        // Uses the same half-width test to pin params.x to the nearer edge; this method does not
        // push the change to the window.
        if (params.x <= (safeArea.right - safeArea.left) / 2) {
            params.x = safeArea.left;
        } else {
            params.x = safeArea.right - iconWidth;
        }

        // Without a session user a toast is shown and the icon stays; otherwise the login center
        // opens and the icon is hidden.
        if (com.alrerix.sx.activate.SdkSession.getInstance().getUser() == null) {
            ToastUtils.showToast(activity, "\u8d26\u53f7\u5df2\u9000\u51fa\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u6e38\u620f");
        } else {
            FloatIconManager.openLoginCenter(activity);
            FloatIconManager.hideFloatIcon(activity.getApplicationContext());
        }
    }

    /**
     * 放置 Icon 自动隐藏
     */
    private void scheduleAutoHide() {
        // Same cancel-then-recreate pattern as restartIdleTimer, with HideIconTimerTask due after
        // 3000 ms.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        hideTimer = new Timer();
        hideTimer.schedule(new HideIconTimerTask(this), 3000);
    }

    /**
     * 动画实现自动对齐边缘
     */
    private void animateSnapEdge() {
        int from, to;
        // from and to name the same edge, so the 300 ms move holds the window there while
        // IconMoveAnimListener runs and IconFadeEndListener fires at the end.
        if (params.x <= (safeArea.right - safeArea.left) / 2) {
            from = safeArea.left;
            to = safeArea.left;
        } else {
            from = safeArea.right - iconWidth;
            to = safeArea.right - iconWidth;
        }

        animationSet = new AnimatorSet();
        moveAnimator = ValueAnimator.ofInt(from, to).setDuration(300);
        moveAnimator.addUpdateListener(new IconMoveAnimListener(this));
        animationSet.playSequentially(moveAnimator);
        animationSet.addListener(new IconFadeEndListener(this));
        animationSet.start();
    }

    /**
     * 变为半透明并禁用点击
     */
    final void fadeToHalf() {
        // Clearing shown makes FloatShowTask return early on its next run.
        shown = false;
        // 设置控件透明度、禁用控件
        iconView.setOnClickListener(null);
        iconView.setClickable(false);
        // 取消 自动隐藏计时器
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        // 变为半透明
        setAlpha(0.5f);
    }

    /**
     * 旋转后移动到边缘，半隐藏浮标
     */
    final void animateEdgeWithRotate() {
        int from, to;
        // The target lies half an icon width beyond the edge, so half the icon stays visible; with
        // iconWidth 130 and safe area 0 to 1080 it slides 0 to -65 on the left, or 950 to 1015 on
        // the right.
        if (params.x <= (safeArea.right - safeArea.left) / 2) {
            from = safeArea.left;
            to = safeArea.left - iconWidth / 2;
        } else {
            from = safeArea.right - iconWidth;
            to = safeArea.right - iconWidth / 2;
        }

        animationSet = new AnimatorSet();
        // The rotation animator is built once and reused across calls, while a new move animator
        // is made each time.
        if (rotateAnimator == null)
            rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360).setDuration(600);
        moveAnimator = ValueAnimator.ofInt(from, to).setDuration(300);
        moveAnimator.addUpdateListener(new IconDragListener(this));
        // The 600 ms spin runs first, then the 300 ms slide; IconFadeOutListener is attached to
        // the whole set.
        animationSet.playSequentially(rotateAnimator, moveAnimator);
        animationSet.addListener(new IconFadeOutListener(this));
        animationSet.start();
    }

    final void showRedPoint() {
        redPointView.setVisibility(View.VISIBLE);
    }

    /**
     * 请求优惠券列表
     */
    final void loadActivityConfig() {
        // The coupon list response is handled by CouponListCallback, which receives this view.
        com.alrerix.sx.request.RequestManager.request(new com.alrerix.sx.coupon.CouponListTask(activity), new CouponListCallback(this));
    }

    /**
     * 请求游戏配置
     */
    final void checkRebateState() {
        com.alrerix.sx.request.RequestManager.request(new com.alrerix.sx.gameconfig.GameConfigTask(activity), new QuestionnaireCallback(this), false);
    }

    /**
     * 更新窗口移动的位置
     */
    private void updateWindowPosition() {
        // x is left unclamped, while y is kept between the safe top and the safe bottom minus the
        // icon height; with top 80, bottom 2000 and height 130, a computed 1950 becomes 1870.
        params.x = (int) (rawX - location[0] - touchOffsetX);
        int y = (int) (rawY - location[1] - touchOffsetY);
        if (y < safeArea.top) {
            y = safeArea.top;
        } else if (y > safeArea.bottom - iconHeight) {
            y = safeArea.bottom - iconHeight;
        }

        params.y = y;
        windowManager.updateViewLayout(this, params);
    }

    /**
     * 请求客服信息
     */
    final void loadFloatInfo() {
        com.alrerix.sx.request.RequestManager.request(new com.alrerix.sx.role.CustomerServiceRequest(activity), new QqGroupCallback(this), false);
    }

    /**
     * Animators are only cancelled here, not cleared, while the idle timer is also dropped;
     * attached becomes false, so updateIconSize stops touching the window.
     */
    public void release() {
        // 取消动画
        if (edgeSnapAnimator != null)
            edgeSnapAnimator.cancel();
        if (rotateAnimator != null)
            rotateAnimator.cancel();
        if (moveAnimator != null)
            moveAnimator.cancel();
        if (animationSet != null)
            animationSet.cancel();
        if (fadeAnimator != null)
            fadeAnimator.cancel();
        // 取消自动隐藏定时器
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }

        setAttachedToWindow(false);
    }

    /**
     * dp转px
     */
    protected final int dpToPx(final int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel using system display metrics;
        // 65 dp at density 2.625 gives 170.625 + 0.5, which becomes 171.
        return (int) (0.5f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * The parameters shadow the static iconWidth and iconHeight; those fields are set to the new
     * values.
     */
    final void updateIconSize(int iconWidth, int iconHeight) {
        // 修改浮标图标的尺寸
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        layoutParams.width = iconWidth;
        layoutParams.height = iconHeight;
        // 应用新的布局参数
        iconView.setLayoutParams(layoutParams);
        FloatView.iconWidth = iconWidth;
        FloatView.iconHeight = iconHeight;

        // The window is re-snapped only while attached: to the left edge if it last snapped left
        // and params.x is within the left half of the screen width, otherwise to the right edge
        // using the new width.
        if (attached) {
            // 判断浮标是靠左边还是靠右边移动
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenCenter = screenWidth / 2;
            if (snapLeft && params.x <= screenCenter) {
                params.x = safeArea.left;
            } else
                params.x = safeArea.right - iconWidth;

            windowManager.updateViewLayout(this, params);
        }

    }
}
