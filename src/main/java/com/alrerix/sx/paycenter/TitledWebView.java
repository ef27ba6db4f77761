/*
 * Builds a fixed-size panel with a centered title, a close icon, and a WebView filling the area
 * below the title. Its size comes from the shorter screen side, not from the measure specs.
 * onMeasure measures the three children and then forces the panel to width by height. onLayout
 * positions the children against that same width.
 */
package com.alrerix.sx.paycenter;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.sx.dialog2.SimpleLayoutGroup;
import com.alrerix.sx.layout.SizedLayoutParams;

public class TitledWebView extends SimpleLayoutGroup {

    public final int width = Math.min(screenWidth, screenHeight) - spacing20 * 2;

    private final int maxWidth = dpToPx(320);

    /**
     * Capped by maxWidth, which must be declared above this field because initializers run in
     * textual order. Example: a shorter side of 1080 px at density 3 gives min(960, 1080 - 60) =
     * 960.
     */
    public final int height = Math.min(maxWidth, Math.min(screenWidth, screenHeight) - dpToPx(20));

    public final TextView titleView = new TextView(getContext());

    public final ImageView closeButton = new ImageView(getContext());

    public final WebView webView = new WebView(getContext());

	public TitledWebView(Context context) {
        this(context, null);
	}

    public TitledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    @Override
    public void initViews() {
		setBackground(background);
    }

    private void initBackground() {
        addTitle(titleView, "支付中心");

        addIcon(closeButton, "sw_png_close_grey");

        initWebView();
	}

    private void initWebView() {
        webView.setLayoutParams(new SizedLayoutParams(width - dpToPx(30), height - textHeight - padding10 - dpToPx(5)));
        addView(webView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutView(titleView, width / 2 - titleView.getMeasuredWidth() / 2, 0);

        layoutViewWithAlign(closeButton, dpToPx(15), titleView.getMeasuredHeight() / 2 - closeButton.getMeasuredHeight() / 2, true);

        layoutView(webView, width / 2 - webView.getMeasuredWidth() / 2, titleView.getBottom() + padding10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChild(titleView);
        measureChild(closeButton);
        measureChild(webView);

        setMeasuredDimension(width, height);
    }
    
}
