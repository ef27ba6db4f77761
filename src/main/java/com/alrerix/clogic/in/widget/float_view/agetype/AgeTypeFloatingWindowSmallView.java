/*
 * A draggable badge view showing an age-rating icon picked from the cached age type, living in a
 * window whose params are shared with AgeTypeFloatingWindowManager. On touch down it stops running
 * animations and records start points; on move it drags the window by rewriting those params,
 * clamped vertically to the notch-aware safe area. On touch up it either opens the notice dialog,
 * if movement stayed within 5 px on both axes, or animates the window to the nearer side. After
 * the snap, a 3-second Timer posts back to the UI thread to run a short animation that holds x at
 * an edge. setParams must be called before any drag, since every position update writes into
 * mParams.
 */
package com.alrerix.clogic.in.widget.float_view.agetype;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.in.widget.float_view.notchScreenAdapt.BaseAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class AgeTypeFloatingWindowSmallView extends LinearLayout {
    public WindowManager windowManager;

    public WindowManager.LayoutParams mParams;

    //小悬浮窗的宽度
    public static int viewWidth;
    //小悬浮窗的高度
    public static int viewHeight;

    // 记录系统状态栏的高度
    public static int statusBarHeight;

    /**
     * Snap-to-edge animator; dropped on touch down so a new drag starts from the finger position.
     */
    public ValueAnimator mMoveToEdgeAnimator;
    public ObjectAnimator hiddenAnimatorStep01;
    public ValueAnimator hiddenAnimatorStep02;
    public AnimatorSet hiddenAnimator;
    public ValueAnimator visibleAnimator;

    // 记录当前手指位置在屏幕上的横坐标值
    public float xInScreen;

    // 记录当前手指位置在屏幕上的纵坐标值
    public float yInScreen;

    // 记录手指按下时在屏幕上的横坐标的值
    public float xDownInScreen;

    // 记录手指按下时在屏幕上的纵坐标的值
    public float yDownInScreen;

    // 记录手指按下时在小悬浮窗的View上的横坐标的值
    public float xInView;

    // 记录手指按下时在小悬浮窗的View上的纵坐标的值
    public float yInView;

    /**
     * Guards animator callbacks; the manager sets it after addView and finish() clears it, so late
     * frames skip updateViewLayout.
     */
    public boolean isAttachedToWindow;

    /**
     * Two values, x then y, subtracted from raw screen coordinates to turn them into window
     * coordinates.
     */
    public int[] screenOffset;

    /**
     * Bounds used to clamp y while dragging and to pick the side to snap to.
     */
    public Rect windowSafeArea;

    public BaseAdapter notchScreenAdapter;

    /**
     * dip转为PX
     */
    private float dp(float dipValue) {
        // Uses system density and rounds by adding 0.5 before the caller truncates; at density 3,
        // 50 dp gives 150.5, then 150.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (dipValue * scale + 0.5f);
    }

    public Activity mAct;

    public Timer timer;

    /**
     * Largest absolute distance from the down point reached in the current gesture, used to tell a
     * tap from a drag; reset on every up.
     */
    public float maxDx = 0;
    public float maxDy = 0;

    /**
     * For age types other than "1", "2" or "3" it returns early, leaving the view empty and the
     * sizes, adapter and safe area unset.
     */
    public AgeTypeFloatingWindowSmallView(final Activity context) {
        super(context);
        mAct = context;
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        //设置root基本属性
        int width = (int)dp(50);
        int height = (int)dp(65);

        String age_type =  RuntimeCacheHelper.getInstance().getAgeType();
        String drawableName = "sw_png_age_eight_plus";
        if ("1".equals(age_type)) {
            drawableName = "sw_png_age_eight_plus";
        } else if ("2".equals(age_type)) {
            drawableName = "sw_png_age_twelve_plus";
        } else if ("3".equals(age_type)) {
            drawableName = "sw_png_age_sixteen_plus";
        } else {
            return;
        }

        int layoutID = ResourceUtil.getLayoutId(mAct, "sw_float_small_view");
        LayoutInflater.from(mAct).inflate(layoutID, this);

        int iconViewId = ResourceUtil.getId(mAct,"id_bok_float_view_icon");
        ImageView ivIcon = findViewById(iconViewId);

        // The icon and its parent container get the same fixed pixel size, for example 150 by 195
        // at density 3.
        ViewGroup.LayoutParams layoutParams = ((LinearLayout)ivIcon.getParent()).getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        ViewGroup.LayoutParams ivLayoutParams = ivIcon.getLayoutParams();
        ivLayoutParams.width = width;
        ivLayoutParams.height = height;

        //设置图标
        ivIcon.setImageResource(ResourceUtil.getDrawableId(mAct,drawableName));

        // Published before the manager reads them to size the window params.
        viewWidth = width;
        viewHeight = height;

        if(mParams!=null){
            mParams.width = width;
            // 不能获得焦点flags
            mParams.flags =  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

            windowManager.updateViewLayout(this,mParams);
        }

        // Offset and safe area are read once here and read again on each touch down and
        // configuration change.
        notchScreenAdapter = BaseAdapter.getCurBaseAdapter(mAct);
        screenOffset = notchScreenAdapter.getScreenOffset();
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
                //手指落下时取消移动到边缘的动画
                if(mMoveToEdgeAnimator!=null){
                    // Android also calls onAnimationEnd on cancel, which starts a new countdown,
                    // so the timer must be cancelled after this, as it is below.
                    mMoveToEdgeAnimator.cancel();
                    mMoveToEdgeAnimator = null;
                }
                if(hiddenAnimator!=null){
                    // end() jumps the hide animation to its final value instead of leaving it
                    // part-way.
                    hiddenAnimator.end();
                    hiddenAnimator = null;
                }
                if(visibleAnimator!=null){
                    visibleAnimator.cancel();
                    visibleAnimator = null;
                }
                if(timer!=null){
                    timer.cancel();
                    timer = null;
                }
                if(getAlpha()==0.5f){
                    setAlpha(1);
                }
                // 手指按下时记录必要数据
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // Re-read on every press so a drag uses current notch and orientation bounds.
                screenOffset = notchScreenAdapter.getScreenOffset();
                windowSafeArea = notchScreenAdapter.getWindowSafeArea();
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                // 手指移动的时候更新小悬浮窗的位置
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                float dx = xInScreen - xDownInScreen;
                float dy = yInScreen - yDownInScreen;
                // Keeps the peak displacement, so dragging away and back still counts as a drag.
                maxDx = maxDx>Math.abs(dx)?maxDx:Math.abs(dx);
                maxDy = maxDy>Math.abs(dy)?maxDy:Math.abs(dy);
                updateViewPosition();
                break;
            }

            case MotionEvent.ACTION_UP:
            {
                //手势抬起
                // 手指离开屏幕时将小悬浮球移动到边缘
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                float dx = xInScreen - xDownInScreen;
                float dy = yInScreen - yDownInScreen;
                maxDx = maxDx>Math.abs(dx)?maxDx:Math.abs(dx);
                maxDy = maxDy>Math.abs(dy)?maxDy:Math.abs(dy);
                // Example: a peak of 4 px across and 3 px down counts as a tap and opens the
                // dialog; 6 px on either axis snaps instead.
                if(maxDx<=5 &&maxDy<=5){
                    openBigWindow();
                }else {
                    moveViewToEdge();
                }
                maxDx = 0f;
                maxDy = 0f;
                break;
            }

            default:
                break;

        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }


    /**
     * 移动小悬窗到边缘。
     */
    private void moveViewToEdge() {
        //当前小悬浮窗的x坐标
        int mViewX = (int) (xInScreen-screenOffset[0]-xInView);

        //当前小悬浮窗的中心x坐标
        int mViewWholeWidthX = mViewX +viewWidth/2;

        int targetX;

        // Compares the centre with half the safe-area width; with bounds 0 to 1080 and width 150,
        // x 660 gives centre 735, above 540, so the target is 930.
        if(mViewWholeWidthX> (windowSafeArea.right - windowSafeArea.left)/2){
            targetX = windowSafeArea.right - viewWidth;
        }else{
            targetX = windowSafeArea.left;
        }

        mMoveToEdgeAnimator = ValueAnimator.ofInt(mViewX,targetX);
        mMoveToEdgeAnimator.setDuration(50);
        mMoveToEdgeAnimator.setInterpolator(new LinearInterpolator());
        mMoveToEdgeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(isAttachedToWindow) {
                    mParams.x = (Integer) animation.getAnimatedValue();
                    windowManager.updateViewLayout(AgeTypeFloatingWindowSmallView.this, mParams);
                }
            }
        });
        mMoveToEdgeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each finished snap restarts the 3-second countdown.
                startTimer();
            }
        });
        mMoveToEdgeAnimator.start();
    }
    /**
     * 开始3秒计时
     */
    private void startTimer() {
        // Replaces any pending countdown so at most one is live.
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so view and window work is posted back
                // to the UI thread.
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        small_window_hidden();
                    }
                });
            }
        };
        // 3秒后执行TimeTask的run方法
        timer.schedule(task, 3000);
    }

    /**
     * 3秒后隐藏
     */
    private void small_window_hidden(){

        //悬浮窗的x坐标
        int mViewX = mParams.x;

        int targetX;

        if(mViewX> (windowSafeArea.right - windowSafeArea.left)/2){
            targetX = windowSafeArea.right - viewWidth;
        }else{
            targetX = windowSafeArea.left;
        }

        hiddenAnimator = new AnimatorSet();
        hiddenAnimatorStep02 = ValueAnimator.ofInt(targetX,targetX);
        hiddenAnimatorStep02.setDuration(50);
        hiddenAnimatorStep02.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(isAttachedToWindow) {
                    mParams.x = (Integer) animation.getAnimatedValue();
                    windowManager.updateViewLayout(AgeTypeFloatingWindowSmallView.this, mParams);
                }
            }
        });
        hiddenAnimator.playSequentially(hiddenAnimatorStep02);
        hiddenAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

        });
        hiddenAnimator.start();
    }

    private void openBigWindow(){

        // Hidden while the dialog shows; onClick restores it, while onCancel removes the window
        // through the manager but keeps its params.
        setAlpha(0);
        CustomDialog dialog = new CustomDialog(true,mAct, RuntimeCacheHelper.getInstance().getSdkContent(),
                "关闭",
                "不再提示","适龄提示",
                new CustomDialog.ActionListener() {
            @Override
            public void onCancel(View view) {
                AgeTypeFloatingWindowManager.removeSmallWindow(mAct);
            }

            @Override
            public void onClick(View view) {
                setAlpha(1);
            }
        },true);
        dialog.show();
    }

    /**
     * 更新小悬浮窗在屏幕中的位置.
     * 确保新位置在状态栏可视区域内，否则位置会遮盖的状态栏
     */
    private void updateViewPosition() {

        // Only y is clamped; x follows the finger freely until the snap on release.
        mParams.x = (int) (xInScreen-screenOffset[0] - xInView);
        int new_y = (int) (yInScreen-screenOffset[1] - yInView);

        // Example with safe area top 80, bottom 2000 and height 195: y 50 becomes 80, and y 1900
        // becomes 1805.
        if(new_y < windowSafeArea.top){
            new_y = windowSafeArea.top;
        }else if (new_y > (windowSafeArea.bottom - viewHeight)){
            new_y = (windowSafeArea.bottom - viewHeight);
        }

        mParams.y = new_y;
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * Stops every animator and the countdown, then marks the view detached so any callback still
     * pending skips layout updates.
     */
    public void finish(){

        if(mMoveToEdgeAnimator!=null){
            mMoveToEdgeAnimator.cancel();
        }
        if(hiddenAnimatorStep01 !=null){
            hiddenAnimatorStep01.cancel();
        }
        if(hiddenAnimatorStep02 !=null){
            hiddenAnimatorStep02.cancel();
        }
        if(hiddenAnimator!=null){
            hiddenAnimator.cancel();
        }
        if(visibleAnimator!=null){
            visibleAnimator.cancel();
        }
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        setAttachedToWindow(false);
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    public void setAttachedToWindow(boolean attachedToWindow) {
        isAttachedToWindow = attachedToWindow;
    }

    public Rect getWindowSafeArea() {
        return windowSafeArea;
    }

    public WindowManager.LayoutParams getParams() {
        return mParams;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or other configuration changes move the notch-aware bounds, so both are
        // re-read.
        screenOffset = notchScreenAdapter.getScreenOffset();
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }


}
