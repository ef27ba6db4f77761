/*
 * Builds a fixed-size age rating badge as a single ImageView inside a LinearLayout, choosing its
 * drawable from the session's channel name and sending clicks to AgeTipClickListener. It also
 * keeps the notch-adjusted safe area, refreshed on configuration changes, and holds the
 * WindowManager layout params handed in through setParams by whoever adds it to a window.
 */
package com.alrerix.sx.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrerix.sx.activate.ResUtil;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.notch.NotchHelper;

public class AgeTipView extends LinearLayout {
    Activity activity;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    /**
     * Shared by every instance; each constructor overwrites them with the last computed pixel
     * size.
     */
    public static int viewWidth;
    public static int viewHeight;
    private Rect safeArea;
    NotchHelper safeAreaProvider;

    public AgeTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        this.windowManager = (WindowManager) this.activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // 50x65 dp converted with the system density; at density 2.0 this gives 100x130 px.
        int width = (int) this.dpToPx(50.0F);
        int height = (int) this.dpToPx(65.0F);
        ImageView ageTipImageView = new ImageView(this.activity);
        LayoutParams layoutParams = new LayoutParams(width, height);
        ageTipImageView.setLayoutParams(layoutParams);
        String channelName = SdkSession.getInstance().getChannelName();
        String resName;
        if ("1".equals(channelName)) {
            resName = "sw_png_age_eight_plus";
        } else if ("2".equals(channelName)) {
            resName = "sw_png_age_twelve_plus";
        } else if ("3".equals(channelName)) {
            resName = "sw_png_age_sixteen_plus";
        } else {
            resName = "sw_png_age_eight_plus";
        }

        int resId = ResUtil.getDrawableId(this.activity, resName);
        ageTipImageView.setBackgroundResource(resId);
        ageTipImageView.setOnClickListener(new AgeTipClickListener(this, activity));
        addView(ageTipImageView);

        viewWidth = width;
        viewHeight = height;

        if (this.layoutParams != null) {
            this.layoutParams.width = viewWidth;
            this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            windowManager.updateViewLayout(this, this.layoutParams);
        }

        // The safe area is taken once here and then only in onConfigurationChanged, so a rotation
        // refreshes it.
        this.safeAreaProvider = NotchHelper.create(this.activity);
        this.safeArea = this.safeAreaProvider.getAdjustedRect();
    }

    public WindowManager.LayoutParams getParams() {
        return this.layoutParams;
    }

    public Rect getWindowSafeArea() {
        return this.safeArea;
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.safeArea = this.safeAreaProvider.getAdjustedRect();
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    /**
     * Adds 0.5 so the caller's int cast rounds to nearest: 65 dp at density 2.625 is 170.625, plus
     * 0.5 is 171.125, cast to 171. Uses the system display metrics, not the activity's resources.
     */
    private float dpToPx(float dp) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dp * dm.density + 0.5F;
    }

    public void makeVisible() {
        this.setVisibility(View.VISIBLE);
    }
}
