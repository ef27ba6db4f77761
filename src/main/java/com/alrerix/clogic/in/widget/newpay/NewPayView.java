/*
 * Builds the payment panel: a centred title, a close icon and a WebView below them. Its width and
 * height come from the shorter screen side when the object is created. onMeasure measures the
 * three children and fixes the panel at that size, and onLayout stacks the WebView under the
 * title.
 */
package com.alrerix.clogic.in.widget.newpay;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.clogic.in.widget.BaseViewGroup;
import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;

public class NewPayView extends BaseViewGroup {

    /**
     * Uses the shorter screen side, so the width is the same in portrait and landscape, minus the
     * horizontal padding on both sides.
     */
    public final int viewWidth = Math.min(viewGroupWidth, viewGroupHeight) - contentPaddingLR * 2;
    public final int defaultHeight = dp(320);
    /**
     * Takes the smaller of dp(320) and the short side minus dp(20). If dp(320) is 960 px and the
     * short side is 1080 px with dp(20) at 60, the height is min(960, 1020) = 960.
     */
    public final int viewHeight = Math.min(defaultHeight, Math.min(viewGroupWidth, viewGroupHeight) - dp(20));

    public final TextView titleView = new TextView(getContext());
    public final ImageView closeView = new ImageView(getContext());

    public final WebView webView = new WebView(getContext());

    public NewPayView(Context context) {
        this(context, null);
    }

    public NewPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void setBackgroundRes() {
        setBackground(backDrawable);
    }

    private void initView() {

        addTitleView(titleView, "支付中心");
        addCloseView(closeView, "sw_png_close_grey");

        initWebView();
    }

    private void initWebView() {

        // The WebView is dp(30) narrower than the panel. Its height is what remains after the
        // title, the gap and a further dp(5), so it fits below the title.
        webView.setLayoutParams(new SWLayoutParams(viewWidth - dp(30), viewHeight - titleHeight - contentLineDistanceSmall - dp(5)));

        addView(webView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        autoLayout(titleView, viewWidth / 2 - titleView.getMeasuredWidth() / 2, 0);

        autoLayout(closeView, dp(15), titleView.getMeasuredHeight() / 2 - closeView.getMeasuredHeight() / 2, true);

        // The WebView's y position uses titleView.getBottom(), so titleView must already be laid
        // out by the line above.
        autoLayout(webView, viewWidth / 2 - webView.getMeasuredWidth() / 2, titleView.getBottom() + contentLineDistanceSmall);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        autoMeasure(titleView);
        autoMeasure(closeView);

        autoMeasure(webView);

        // The panel always reports its precomputed size, regardless of the specs passed in.
        setMeasuredDimension(viewWidth, viewHeight);

    }
}
