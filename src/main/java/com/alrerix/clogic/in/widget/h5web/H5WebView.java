/*
 * Hosts a single WebView in a transparent, scrollbar-free container fixed to the screen's pixel
 * size. initView adds the view once in the constructor, onMeasure measures it and then reports the
 * full screen size whatever the parent asks for, and onLayout places it at the top edge with half
 * the spare width as its x offset.
 */
package com.alrerix.clogic.in.widget.h5web;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.alrerix.clogic.in.widget.BaseViewGroup;
import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;

public class H5WebView extends BaseViewGroup {

    public final float landWidthRatio = 1.5f;

    /**
     * Read once when the view is created, so a later rotation or window resize does not change
     * these sizes.
     */
    public final int viewGroupWidth = getResources().getDisplayMetrics().widthPixels;
    public final int viewGroupHeight = getResources().getDisplayMetrics().heightPixels;

    public final WebView webView = new WebView(getContext());

    public H5WebView(Context context) {
        this(context, null);
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void setBackgroundRes() {
    }

    private void initView() {

        // The WebView asks for exactly the screen size, the same size the container reports in
        // onMeasure.
        webView.setLayoutParams(new SWLayoutParams(viewGroupWidth, viewGroupHeight));

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setBackgroundColor(Color.TRANSPARENT);

        addView(webView);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // With a screen 1080 px wide and a WebView measured at 1080 px, the x offset is (1080 -
        // 1080) / 2 = 0. It grows only if the WebView ends up narrower.
        autoLayout(webView, (getMeasuredWidth() - webView.getMeasuredWidth()) / 2, 0);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        autoMeasure(webView);

        // This replaces whatever size super.onMeasure chose, so the container is always
        // screen-sized regardless of widthMeasureSpec and heightMeasureSpec.
        setMeasuredDimension(viewGroupWidth, viewGroupHeight);

    }
}
