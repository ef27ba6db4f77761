/*
 * Custom layout for WebDialog holding a centered title, a close icon at its left and a WebView
 * below. It takes the shorter screen side as its width and the full screen height as its height.
 * It measures its three children, then places each one by hand in onLayout.
 */
package com.alrerix.sx.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.sx.layout.BaseLayout;
import com.alrerix.sx.layout.SizedLayoutParams;

public class WebDialogContent extends BaseLayout {
    private final int screenWidth;
    private final int screenHeight;
    public final int size;
    public final TextView titleView;
    public final ImageView closeButton;
    public final WebView webView;

    public WebDialogContent(Context context) {
        this(context, null);
    }

    public WebDialogContent(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The shorter screen side keeps the width the same in portrait and landscape; for example,
        // a 1080 by 2340 screen gives 1080.
        size = Math.min(screenWidth, screenHeight);
        titleView = new TextView(getContext());
        closeButton = new ImageView(getContext());
        webView = new WebView(getContext());
        initViews();
    }

    private void initViews() {
        styleTitle(titleView, "服务协议");
        titleView.setTextColor(Color.parseColor("#393C44"));

        setImageIcon(closeButton, "swchannel_png_back_grey");
        // The WebView width leaves 10dp on each side, and its height subtracts the inherited
        // textFieldHeight and a 20dp margin. At density 3, a width of 1080 gives 1080 - 60 = 1020
        // pixels.
        webView.setLayoutParams(new SizedLayoutParams(size - dpToPixels(10) * 2, screenHeight - textFieldHeight - dpToPixels(20)));
        addView(webView);
    }

    @Override
    public void applyBackground() {
        final GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(Color.WHITE);
        // The radius is 20 pixels, not dp, so it looks smaller on denser screens.
        backgroundDrawable.setCornerRadius(20);
        this.setBackground(backgroundDrawable);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The title must be laid out first, because the close button is centered on its height and
        // the WebView's top comes from titleView.getBottom().
        layoutAt(titleView, (getMeasuredWidth()-titleView.getMeasuredWidth())/2, 0);
        layoutAt(closeButton, dpToPixels(10), (titleView.getMeasuredHeight()-closeButton.getMeasuredHeight())/2);
        layoutAt(webView, (getMeasuredWidth()-webView.getMeasuredWidth())/2, titleView.getBottom()+dpToPixels(10));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(titleView);
        measureChild(closeButton);
        measureChild(webView);
        // Reports size by full screen height whatever the incoming measure specs are.
        setMeasuredDimension(size, screenHeight);
    }
}
