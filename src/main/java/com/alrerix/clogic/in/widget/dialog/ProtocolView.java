/*
 * Builds a panel as tall as the screen: a centred title, a back icon at the left of the title row,
 * and a WebView underneath. Sizes come from the display metrics. onMeasure measures the three
 * children and fixes the panel at viewWidth by screenHeight. onLayout puts the title at the top,
 * centres the icon vertically in the title row, and places the WebView dp(10) below the title.
 */
package com.alrerix.clogic.in.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;
import com.alrerix.clogic.in.widget.bokviewgroup.SWViewGroup;

public class ProtocolView extends SWViewGroup {

    public final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    public final int screenHeight = getResources().getDisplayMetrics().heightPixels;
    /**
     * Using the shorter edge gives the same width in portrait and landscape.
     */
    public final int viewWidth = Math.min(screenWidth, screenHeight);

    public TextView titleView;
    public ImageView protocolBackView;
    public WebView contentWebView;


    public ProtocolView(Context context) {
        // Delegating to the two-argument constructor means initView runs exactly once.
        this(context, null);
    }

    public ProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void setBackgroundRes() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(20);
        setBackground(background);
    }


    private void initView() {

        titleView = new TextView(getContext());
        protocolBackView = new ImageView(getContext());
        contentWebView = new WebView(getContext());

        addTitleView(titleView, "服务协议");
        titleView.setTextColor(Color.parseColor("#393C44"));
        addImageView(protocolBackView, "sw_png_back_grey");
        // The WebView leaves a dp(10) margin on each side; its height is the screen height minus
        // the title row (titleViewHeight from SWViewGroup) and dp(20).
        contentWebView.setLayoutParams(new SWLayoutParams(viewWidth - dp(10) * 2, screenHeight - titleViewHeight - dp(20)));
        addView(contentWebView);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        autoLayout(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);
        // The icon sits dp(10) in from the left and is centred vertically by half the height
        // difference between the title and the icon.
        autoLayout(protocolBackView, dp(10), (titleView.getMeasuredHeight() - protocolBackView.getMeasuredHeight()) / 2);
        // This depends on titleView having been laid out just above, so that getBottom is current.
        autoLayout(contentWebView, (getMeasuredWidth() - contentWebView.getMeasuredWidth()) / 2, titleView.getBottom() + dp(10));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        autoMeasure(titleView);
        autoMeasure(protocolBackView);
        autoMeasure(contentWebView);
        // The panel size is fixed regardless of the measure specs passed in.
        setMeasuredDimension(viewWidth, screenHeight);
    }
}
