/*
 * A simpler badge variant with no touch tracking, animation or timer: it builds a single ImageView
 * in code, picks the icon from the cached age type and opens the same notice dialog on click.
 * Unknown age types fall back to the eight-plus drawable, so construction always completes and
 * fills the sizes, adapter and safe area. The icon size is published in static fields, and the
 * safe area comes from the notch adapter and is refreshed on configuration change. Its position
 * depends entirely on the params passed in through setParams.
 */
package com.alrerix.clogic.in.widget.float_view.agetype;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.in.widget.float_view.notchScreenAdapt.BaseAdapter;

public class AgeTypeFloatingWindowSmallView2 extends LinearLayout {

    public WindowManager windowManager;

    public WindowManager.LayoutParams mParams;

    //小悬浮窗的宽度
    public static int viewWidth;
    //小悬浮窗的高度
    public static int viewHeight;

    public Rect windowSafeArea;

    public BaseAdapter notchScreenAdapter;

    /**
     * dip转为PX
     */
    private float dp(float dipValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (dipValue * scale + 0.5f);
    }

    public Activity mAct;

    public AgeTypeFloatingWindowSmallView2(final Activity activity) {
        super(activity);
        mAct = activity;
        windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        //设置root基本属性
        int width = (int)dp(50);
        int height = (int)dp(65);

        ImageView ivIcon = new ImageView(mAct);
        // LinearLayout params with fixed pixel size, for example 150 by 195 at density 3.
        LayoutParams layoutParams = new LayoutParams(width,height);
        ivIcon.setLayoutParams(layoutParams);

        String age_type = RuntimeCacheHelper.getInstance().getAgeType();
        String drawableName = "sw_png_age_eight_plus";
        if ("1".equals(age_type)) {
            drawableName = "sw_png_age_eight_plus";
        } else if ("2".equals(age_type)) {
            drawableName = "sw_png_age_twelve_plus";
        } else if ("3".equals(age_type)) {
            drawableName = "sw_png_age_sixteen_plus";
        }

        //设置图标
        ivIcon.setBackgroundResource(ResourceUtil.getDrawableId(mAct,drawableName));

        ivIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden while the dialog shows; onClick restores it, while onCancel removes the
                // window through the manager and keeps its saved params.
                setAlpha(0);
                CustomDialog dialog = new CustomDialog(true, activity,
                        RuntimeCacheHelper.getInstance().getSdkContent(),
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
                }, true);
                dialog.show();
            }
        });

        addView(ivIcon);

        // Static and shared by every instance of this class, overwritten on each construction.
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

        notchScreenAdapter = BaseAdapter.getCurBaseAdapter(mAct);
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Bounds change with rotation, so they are re-read after each configuration change.
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }

    public Rect getWindowSafeArea() {
        return windowSafeArea;
    }


    public void showFloatViewAndStartHide() {
        setVisibility(VISIBLE);
    }


    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }


    public WindowManager.LayoutParams getParams() {
        return mParams;
    }


}
