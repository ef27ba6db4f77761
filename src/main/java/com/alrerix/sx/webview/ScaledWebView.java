/*
 * Wraps one WebView sized to the display's pixel width and height, with scrollbars and overscroll
 * turned off and a transparent background. onMeasure forces the group to the same display size.
 * onLayout places the web view at the top, centered horizontally.
 */
package com.alrerix.sx.webview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.alrerix.sx.dialog2.SimpleLayoutGroup;
import com.alrerix.sx.layout.SizedLayoutParams;

public class ScaledWebView extends SimpleLayoutGroup {

    private final float scale = 1.5f;

    /**
     * Read once at construction, so a later rotation or display change does not reach this value
     * or the web view's layout params.
     */
    public final int screenWidth2 = getResources().getDisplayMetrics().widthPixels;

    private final int screenHeight2 = getResources().getDisplayMetrics().heightPixels;

    public final WebView webView = new WebView(getContext());

	public ScaledWebView(Context context) {
        this(context, null);
	}

    public ScaledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    @Override
    public void initViews() {
    }

    private void initBackground() {

        webView.setLayoutParams(new SizedLayoutParams(screenWidth2, screenHeight2));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        webView.setBackgroundColor(Color.TRANSPARENT);
        addView(webView);

	}
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The horizontal offset is zero when the web view measures to its requested full width.
        layoutView(webView, (getMeasuredWidth() - webView.getMeasuredWidth()) / 2, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChild(webView);

        setMeasuredDimension(screenWidth2, screenHeight2);
    }

}
