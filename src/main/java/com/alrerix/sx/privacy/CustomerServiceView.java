/*
 * Custom layout for a white, rounded panel with a centred title, a back icon at its left and a
 * WebView below. It measures itself as wide as the shorter screen side and as tall as the screen.
 * Children are placed by hand in onLayout from their measured sizes.
 */
package com.alrerix.sx.privacy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.sx.layout.BaseLayout;
import com.alrerix.sx.layout.SizedLayoutParams;

public class CustomerServiceView extends BaseLayout {

    private final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    private final int screenHeight = getResources().getDisplayMetrics().heightPixels;

    /**
     * Shorter screen side, so the panel fits both orientations, e.g. 1080 x 2340 gives 1080.
     */
    public final int minSide = Math.min(screenWidth, screenHeight);
    public final TextView titleView = new TextView(getContext());
    public final ImageView backIcon = new ImageView(getContext());
    public final WebView webView = new WebView(getContext());

    public CustomerServiceView(Context context) {
        this(context, null);
    }

    public CustomerServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        styleTitle(titleView, "服务协议");
        titleView.setTextColor(Color.parseColor("#393C44"));

        setImageIcon(backIcon, "sw_png_back_grey");

        // Panel width minus 10 dp per side, and screen height minus textFieldHeight and 20 dp; if
        // dpToPixels(10) is 30, a 1080 side gives 1020.
        webView.setLayoutParams(new SizedLayoutParams(minSide - dpToPixels(10) * 2,
                screenHeight - textFieldHeight - dpToPixels(20)));

        addView(titleView);
        addView(backIcon);
        addView(webView);
    }

    @Override
    public void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(20);
        setBackground(drawable);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutAt(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);
        layoutAt(backIcon, dpToPixels(10), (titleView.getMeasuredHeight() - backIcon.getMeasuredHeight()) / 2);
        // titleView.getBottom() is valid here because the title was laid out two lines above.
        layoutAt(webView, (getMeasuredWidth() - webView.getMeasuredWidth()) / 2, titleView.getBottom() + dpToPixels(10));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(titleView);
        measureChild(backIcon);
        measureChild(webView);
        // The panel's size ignores the incoming measure specs and its children's sizes.
        setMeasuredDimension(minSide, screenHeight);
    }
}
