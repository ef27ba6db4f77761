/*
 * Full-screen splash layout stacking a video view, a loading indicator and a button. The
 * constructor reads the display size, creates the three children and calls setupViews, which
 * replaces that size with the Display's size and gives each child fixed pixel layout params.
 * onMeasure sizes every child from those params and forces this layout to the stored screen size.
 * onLayout centres the video and loading views and puts the button near the bottom edge.
 */
package com.alrerix.sx.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import com.alrerix.clogic.in.widget.loading.CustomLoadingView;
import com.alrerix.sx.activate.Logger;

public class SplashLayout extends BaseLayout {
    public final FullscreenVideoView videoView;
    public final CustomLoadingView loadingView;
    public final Button skipButton;

    private int screenWidth;
    private int screenHeight;

    /**
     * Runs after BaseLayout's constructor, which has already called applyBackground while these
     * fields were unassigned, so applyBackground here must not use them.
     */
    public SplashLayout(Context context) {
        super(context);
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        videoView = new FullscreenVideoView(getContext());
        loadingView = new CustomLoadingView(getContext(), null);
        skipButton = new Button(getContext());
        setupViews();
    }

    /**
     * Replaces the display-metrics size with the Display's size: getRealSize from API 17, which
     * includes system decoration areas, and getSize below that.
     */
    private void getRealSize() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE) ;
        Display display = wm.getDefaultDisplay();

        Point point = new Point();
        if(Build.VERSION.SDK_INT < 17 ) {
            display.getSize(point);
        } else {
            display.getRealSize(point);
        }
        Logger.logDebug("viewGroupWidth = " + screenWidth + ",, viewGroupHeight = " + screenHeight);
        screenWidth = point.x;
        screenHeight = point.y;
        Logger.logDebug("viewGroupWidth = " + screenWidth + ",, viewGroupHeight = " + screenHeight);
    }

    private void setupViews() {
        getRealSize();
        // The video view gets the screen size as fixed pixels, so measureChild hands it an EXACTLY
        // spec of that size.
        final SizedLayoutParams videoViewLayoutParams = new SizedLayoutParams(screenWidth, screenHeight);
        videoView.setLayoutParams(videoViewLayoutParams);
        addView(videoView);

        final SizedLayoutParams loadingViewLayoutParams = new SizedLayoutParams(dpToPixels(300), dpToPixels(300));
        loadingView.setLayoutParams(loadingViewLayoutParams);
        addView(loadingView);

        final SizedLayoutParams skipButtonLayoutParams = new SizedLayoutParams(dpToPixels(80), largeSpacing);
        skipButton.setLayoutParams(skipButtonLayoutParams);
        int colorFg = Color.parseColor("#DFDFE0");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(colorFg);
        // Corner radius is 50 raw pixels, not converted from dp.
        gradientDrawable.setCornerRadius(5 * 10);
        skipButton.setBackground(gradientDrawable);
        skipButton.setText("跳过");
        skipButton.setTypeface(Typeface.DEFAULT_BOLD);
        skipButton.setTextColor(Color.BLACK);
        skipButton.setPadding(smallSpacing,smallSpacing,smallSpacing,smallSpacing);
        skipButton.setGravity(Gravity.CENTER);
        addView(skipButton);
    }

    /**
     * Same setup as the single-argument constructor; keep both in step.
     */
    public SplashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        videoView = new FullscreenVideoView(getContext());
        loadingView = new CustomLoadingView(getContext(), null);
        skipButton = new Button(getContext());
        setupViews();
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        layoutAt(videoView, (getMeasuredWidth() - videoView.getMeasuredWidth()) / 2, (getMeasuredHeight() - videoView.getMeasuredHeight()) / 2 );
        // With a 1080-pixel-wide layout and a 900-pixel loading view (300dp at density 3), left is
        // (1080 - 900) / 2 = 90.
        layoutAt(loadingView, (getMeasuredWidth() - loadingView.getMeasuredWidth()) / 2, (getMeasuredHeight() - loadingView.getMeasuredHeight()) / 2 );
        // The button is centred horizontally with its bottom edge 50dp above this layout's bottom.
        layoutAt(skipButton, (getMeasuredWidth() - skipButton.getMeasuredWidth()) / 2, getMeasuredHeight() - skipButton.getMeasuredHeight() - dpToPixels(50));

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // super.onMeasure sets a provisional measured size from the specs; the children's fixed
        // sizes don't depend on it, and setMeasuredDimension then replaces it with the stored
        // screen size whatever the parent offered.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChild(videoView);
        measureChild(loadingView);
        measureChild(skipButton);

        setMeasuredDimension(screenWidth, screenHeight);
    }

    @Override
    public void applyBackground() {

    }
}
