/*
 * Shows a draggable floating logo in its own WindowManager window. The view snaps to the nearer
 * side of a notch-aware safe area when released and, after 3 seconds idle, spins and slides half
 * off that edge at half opacity. onTouchEvent drives updateViewPosition while dragging, then
 * openBigWindow on a tap or moveViewToEdge after a drag. The edge animation's end restarts the
 * idle timer, whose callback runs small_window_hidden2 on the UI thread through mAct. mParams must
 * be supplied through setParams before any touch or timer callback, because every positioning path
 * writes into it. finish stops the animators and timer and clears isAttachedToWindow so listeners
 * stop relaying out the window.
 */
package com.alrerix.clogic.in.widget.float_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.widget.float_view.notchScreenAdapt.BaseAdapter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮球小窗口,悬浮在屏幕边缘,平时显示小logo
 */
public class FloatingWindowSmallView extends LinearLayout {

    /**
     * 小悬浮球的尺寸
     */
    public int size = dp(65);
    /**
     * 状态栏高度
     */
    public static int statusBarHeight;
    /**
     * 记录小悬浮窗的宽度
     */
    public static int viewWidth;
    /**
     * 记录小悬浮窗的高度
     */
    public static int viewHeight;
    /**
     * 最大的位移距离
     */
    public float maxDx = 0;
    /**
     * 最大的位移距离
     */
    public float maxDy = 0;
    /**
     * Bounce animation of mParams.x toward the chosen edge; its end callback restarts the idle
     * timer.
     */
    public ValueAnimator mMoveToEdgeAnimator;
    /**
     * Rotation-then-slide set built by small_window_hidden2; ACTION_DOWN ends it so it jumps to
     * its final state.
     */
    public AnimatorSet hiddenAnimator;
    /**
     * Created once on first use and reused by every later hide sequence.
     */
    public ObjectAnimator hiddenAnimatorStep01;
    public ValueAnimator hiddenAnimatorStep02;
    public ValueAnimator visibleAnimator;
    /**
     * One-shot 3-second idle timer; startTimer replaces it, so only the most recent schedule
     * fires.
     */
    public Timer timer;

    /**
     * 是否显示大图标
     */
    public boolean showBigIcon = false;
    /**
     * One-shot 3-second timer that shrinks the icon back when showBigIcon is set.
     */
    public Timer resetTimer;
    /**
     * 是否在最左侧
     */
    public boolean isLeftPosition = true;

    public WindowManager windowManager;
    public WindowManager.LayoutParams mParams;
    /**
     * Gates every updateViewLayout call made from animation listeners; finish sets it false.
     */
    public boolean isAttachedToWindow;
    /**
     * Grab point inside the view, subtracted from the raw finger position so that point stays
     * under the finger while dragging.
     */
    public float xInView;
    public float yInView;
    /**
     * Raw screen position at ACTION_DOWN, the origin for the maxDx/maxDy excursion tracking.
     */
    public float xDownInScreen;
    public float yDownInScreen;
    public float xInScreen;
    public float yInScreen;

    // 适配刘海屏后的偏移
    public int[] screenOffset;

    // 适配刘海屏后的安全范围  [包含两个坐标 x1,y1,x2,y2  左上角，右下角]
    public Rect windowSafeArea;
    /**
     * Supplies screenOffset and windowSafeArea; both are re-read on each ACTION_DOWN and
     * configuration change.
     */
    public BaseAdapter notchScreenAdapter;

    public final ImageView floatLogoImageView;

    public Activity mAct;

    /**
     * startTimer runs before notchScreenAdapter is assigned; this works because the callback fires
     * 3 seconds later on the UI thread, after the constructor has finished.
     */
    public FloatingWindowSmallView(final Activity context) {
        super(context);
        mAct = context;
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int layoutId = ResourceUtil.getLayoutId(context, "sw_float_small_view");
        LayoutInflater.from(context).inflate(layoutId, this);

        // These are the declared layout sizes in pixels; a wrap_content or match_parent value
        // would come back as a negative constant.
        floatLogoImageView = (ImageView) findViewById(ResourceUtil.getId(mAct, "id_bok_float_view_icon"));
        //获取实际的小浮窗的宽
        int width = floatLogoImageView.getLayoutParams().width;
        //获取实际的小浮窗的高
        int height = floatLogoImageView.getLayoutParams().height;
        //赋值
        viewWidth = width;
        // Static, so every instance uses the last constructed logo's size for clamping and
        // snapping.
        viewHeight = height;
        if (this.mParams != null) {
            mParams.width = viewWidth;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            windowManager.updateViewLayout(this, mParams);
        }

        startTimer();

        notchScreenAdapter = BaseAdapter.getCurBaseAdapter(mAct);
        screenOffset = notchScreenAdapter.getScreenOffset();
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }

    /**
     * Must be called before touches or timers fire; updateViewPosition, moveViewToEdge and the
     * hide animations all dereference mParams.
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    public void setAttachedToWindow(boolean attachedToWindow) {
        isAttachedToWindow = attachedToWindow;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the whole gesture stream (down, moves, up) reaches this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling a ValueAnimator also fires onAnimationEnd, which calls startTimer;
                // the timer is therefore cancelled after the animators, so that new timer is
                // discarded too.
                if (mMoveToEdgeAnimator != null) mMoveToEdgeAnimator.cancel();//左右移动动画
                mMoveToEdgeAnimator = null;
                if (hiddenAnimator != null) {
                    hiddenAnimator.end();//隐藏动画结束
                }
                hiddenAnimator = null;
                if (visibleAnimator != null) {
                    visibleAnimator.cancel();//显现动画
                }
                visibleAnimator = null;
                if (timer != null) {
                    timer.cancel();//倒计时
                }
                timer = null;

                // Ending hiddenAnimator above synchronously sets alpha to 0.5f in its end
                // listener, so this check restores full opacity right after; exact float equality
                // holds because 0.5f is the only value assigned.
                if (this.getAlpha() == 0.5f) {
                    this.setAlpha(1);
                }

                // 手指按下时记录必要数据
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // Refreshed per gesture so a drag uses the current notch insets.
                screenOffset = notchScreenAdapter.getScreenOffset();
                windowSafeArea = notchScreenAdapter.getWindowSafeArea();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // 手指移动的时候更新小悬浮窗的位置
                float x = xInScreen - xDownInScreen;
                float y = yInScreen - yDownInScreen;
                // Keeps the largest excursion rather than the current one, so a finger that moves
                // 40 px and returns to 2 px still counts as a drag.
                maxDx = maxDx > Math.abs(x) ? maxDx : Math.abs(x);
                maxDy = maxDy > Math.abs(y) ? maxDy : Math.abs(y);
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP: {
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // A release is treated as a tap only when neither axis ever moved more than 5 raw
                // pixels during the gesture.
                float x1 = xInScreen - xDownInScreen;
                float y1 = yInScreen - yDownInScreen;
                maxDx = maxDx > Math.abs(x1) ? maxDx : Math.abs(x1);
                maxDy = maxDy > Math.abs(y1) ? maxDy : Math.abs(y1);
                // 手指抬起的时后表现为点击事件或回到边缘事件
                if (maxDx <= 5 && maxDy <= 5) {
                    // 点击
                    openBigWindow();
                } else {
                    moveViewToEdge();
                }
                // Reset here because ACTION_DOWN does not clear them; after ACTION_CANCEL they
                // carry over into the next gesture.
                maxDx = 0;
                maxDy = 0;
            }
            break;
            // Cancel does not snap to an edge; the view stays where it was dragged and the idle
            // timer restarts.
            case MotionEvent.ACTION_CANCEL:
                startTimer();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 更新view的位置,位移量等于触摸点相对于原点的坐标减去相对view自身的触摸点的坐标
     */
    private void updateViewPosition() {
        // Example: raw x 300, offset 0, grab point 20 gives x = 280. Only y is clamped: with safe
        // top 50, bottom 2000 and viewHeight 100, a computed 1950 becomes 1900.
        mParams.x = (int) (xInScreen - screenOffset[0] - xInView);
        int dy = (int) (yInScreen - screenOffset[1] - yInView);
        if (dy < windowSafeArea.top) {
            dy = windowSafeArea.top;
        } else if (dy > windowSafeArea.bottom - viewHeight) {
            dy = windowSafeArea.bottom - viewHeight;
        }
        mParams.y = dy;
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * 移动到边缘
     */
    private void moveViewToEdge() {
        //小浮窗在安全范围内的x坐标
        int x = (int) (xInScreen - screenOffset[0] - xInView) + viewWidth / 2;
        // left repeats the drag formula, so the animation starts exactly where the finger left the
        // view.
        int left = (int) (xInScreen - screenOffset[0] - xInView);
        int right;
        // The view centre is compared with half the safe-area width. Example: left 480, viewWidth
        // 100 gives centre 530; against a 1080-wide area (half 540) it goes left.
        if (x <= (windowSafeArea.right - windowSafeArea.left) / 2) {
            isLeftPosition = true;
            right = windowSafeArea.left;
        } else {
            isLeftPosition = false;
            right = windowSafeArea.right - viewWidth;
        }

        mMoveToEdgeAnimator = ValueAnimator.ofInt(left, right);
        mMoveToEdgeAnimator.setDuration(500);
        mMoveToEdgeAnimator.setInterpolator(new BounceInterpolator());
        mMoveToEdgeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips layout updates once finish has run or the window is detached, since
                // updateViewLayout needs an attached view.
                if (isAttachedToWindow) {
                    mParams.x = (Integer) animation.getAnimatedValue();
                    windowManager.updateViewLayout(FloatingWindowSmallView.this, mParams);
                }
            }
        });
        mMoveToEdgeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //timer更新
                startTimer();
            }
        });
        mMoveToEdgeAnimator.start();

    }

    /**
     * 收缩起来呈现半透明状态
     */
    private void small_window_hidden() {
        // Picks the nearer edge from the current mParams.x using the same half-width test as
        // moveViewToEdge.
        int x = mParams.x;
        int right;
        if (x > (windowSafeArea.right - windowSafeArea.left) / 2) {
            right = windowSafeArea.right - viewWidth;
        } else {
            right = windowSafeArea.left;
        }

        hiddenAnimator = new AnimatorSet();
        // Start and end are equal, so this step pins x to the edge for 300 ms before the set's end
        // listener applies half opacity.
        hiddenAnimatorStep02 = ValueAnimator.ofInt(right, right);
        hiddenAnimatorStep02.setDuration(300);
        hiddenAnimatorStep02.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isAttachedToWindow) {
                    mParams.x = (Integer) animation.getAnimatedValue();
                    windowManager.updateViewLayout(FloatingWindowSmallView.this, mParams);
                }
            }
        });
        hiddenAnimator.playSequentially(hiddenAnimatorStep02);
        hiddenAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                FloatingWindowSmallView.this.setAlpha(0.5f);
            }
        });
        hiddenAnimator.start();
    }

    /**
     * 3秒后收缩起来呈现半透明状态
     */
    private void small_window_hidden2() {
        // Half of the view is pushed past the chosen edge. Example: viewWidth 100, safe left 0
        // slides from 0 to -50; safe right 1080 slides from 980 to 1030.
        int x = mParams.x;
        int right;
        int endOffsetX;
        if (x <= (windowSafeArea.right - windowSafeArea.left) / 2) {
            right = windowSafeArea.left;
            endOffsetX = right - viewWidth / 2;
        } else {
            right = windowSafeArea.right - viewWidth;
            endOffsetX = windowSafeArea.right - viewWidth / 2;
        }

        hiddenAnimator = new AnimatorSet();
        if (hiddenAnimatorStep01 == null) {
            // Spins the view once (0 to 360 degrees over 600 ms) before the slide.
            hiddenAnimatorStep01 = ObjectAnimator.ofFloat(this, "rotation", 0, 360f).setDuration(600);
        }
        hiddenAnimatorStep02 = ValueAnimator.ofInt(right, endOffsetX);
        hiddenAnimatorStep02.setDuration(300);
        hiddenAnimatorStep02.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isAttachedToWindow) {
                    mParams.x = (Integer) animation.getAnimatedValue();
                    windowManager.updateViewLayout(FloatingWindowSmallView.this, mParams);
                }
            }
        });
        // Rotation runs first, then the slide, and half opacity is applied only when both have
        // ended.
        hiddenAnimator.playSequentially(hiddenAnimatorStep01, hiddenAnimatorStep02);
        hiddenAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                FloatingWindowSmallView.this.setAlpha(0.5f);
            }
        });
        hiddenAnimator.start();
    }


    /**
     * 展开大窗口
     */
    private void openBigWindow() {
        // Only mParams.x is snapped here; this method does not call updateViewLayout.
        int x = mParams.x;
        if (x <= (windowSafeArea.right - windowSafeArea.left) / 2) {
            mParams.x = windowSafeArea.left;
        } else {
            mParams.x = windowSafeArea.right - viewWidth;
        }
        //如果当前用户尚未登录，则提示重新登录
        if (RuntimeCacheHelper.getInstance().getLoginSwUser() != null) {
            FloatingWindowManager.uiThreadShowUserCenterWindow(mAct);
            FloatingWindowManager.removeSmallWindow(mAct.getApplicationContext());
        } else {
            ToastUtil.showRawMsg(mAct, "账号已退出，请重新登录游戏");
            startTimer();
        }

    }

    /**
     * Replaces any pending reset timer, so only the most recent call's 3-second delay counts.
     */
    private void resetIconTimer() {
        if (resetTimer != null) {
            resetTimer.cancel();
            resetTimer = null;
        }
        resetTimer = new Timer();
        resetTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the UI thread, so a showBigIcon cleared before the timer
                        // fires makes the callback do nothing.
                        if (showBigIcon) {
                            resetIconSize(dp(45), dp(55));
                            floatLogoImageView.setImageResource(ResourceUtil.getDrawableId(getContext(), "sw_png_float_icon"));
                            endResetTimer();
                        }
                    }
                });
            }
        }, 3000);
    }

    /**
     * Clears the big-icon state: removes the click handler, cancels the reset timer and dims the
     * view to half opacity.
     */
    private void endResetTimer() {
        showBigIcon = false;
        floatLogoImageView.setOnClickListener(null);
        floatLogoImageView.setClickable(false);

        if (resetTimer != null) {
            resetTimer.cancel();
            resetTimer = null;
        }
        setAlpha(0.5f);
    }

    /**
     * Resizes the logo and, if attached, re-snaps the window to an edge using the new width.
     */
    private void resetIconSize(int width, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) floatLogoImageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        floatLogoImageView.setLayoutParams(layoutParams);

        if (isAttachedToWindow) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int x = screenWidth / 2;
            // Unlike the other snaps, this uses half the raw screen width as the midpoint, and the
            // right edge uses the new width instead of viewWidth.
            if (isLeftPosition && mParams.x <= x) {
                mParams.x = windowSafeArea.left;
            } else {
                mParams.x = windowSafeArea.right - width;
            }
            windowManager.updateViewLayout(this, mParams);
        }
    }

    /**
     * Timer callbacks run on a background thread, so the hide animation is posted to the UI thread
     * through mAct.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                /**
                 * 把实际的窗口执行区域隐藏,然后半透明显示图标
                 */
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        small_window_hidden2();
                    }
                });
            }
        }, 3000);
    }

    public final int dp(int dp) {
        // Uses system display metrics and rounds by adding 0.5. Example: density 2.75 turns 65 dp
        // into 178.75 + 0.5, truncated to 179.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Call before removing the window: this stops every animator and the idle timer, then clears
     * isAttachedToWindow so listeners stop calling updateViewLayout.
     */
    public void finish() {
        if (mMoveToEdgeAnimator != null) {
            mMoveToEdgeAnimator.cancel();
        }
        if (hiddenAnimatorStep01 != null) {
            hiddenAnimatorStep01.cancel();
        }
        if (hiddenAnimatorStep02 != null) {
            hiddenAnimatorStep02.cancel();
        }
        if (hiddenAnimator != null) {
            hiddenAnimator.cancel();
        }
        if (visibleAnimator != null) {
            visibleAnimator.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setAttachedToWindow(false);
    }

    public WindowManager.LayoutParams getParams() {
        return mParams;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenOffset = notchScreenAdapter.getScreenOffset();
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }

    public Rect getWindowSafeArea() {
        return windowSafeArea;
    }
}
