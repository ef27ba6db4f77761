/*
 * Builds a fixed-size card with a title at the top, scrollable content text in the middle and a
 * confirm button near the bottom, all sized from the shorter screen edge. The sizes are computed
 * once, in field initializers, from the display metrics. onMeasure measures each child through
 * autoMeasure and then forces the card to viewGroupWidth by viewGroupHeight. onLayout centres each
 * child horizontally and stacks them from top to bottom. The children are public so InfoDialog can
 * change their text and attach listeners.
 */
package com.alrerix.clogic.in.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;
import com.alrerix.clogic.in.widget.bokviewgroup.SWViewGroup;

public class InfoView extends SWViewGroup {

    /**
     * Field initializers run before the constructor body, so every size below is ready when
     * initView uses it.
     */
    public final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    public final int screenHeight = getResources().getDisplayMetrics().heightPixels;
    public TextView titleView;
    public TextView agreeView;
    public ScrollView scrollView;
    public TextView contentView;
    public final int dp20 = dp(20);
    /**
     * Using the shorter screen edge keeps the card the same width in portrait and landscape.
     */
    public final int viewGroupWidth = Math.min(screenWidth, screenHeight) - dp(60);

    public final int defaultHeight = dp(220);
    /**
     * The height is defaultHeight, capped at the shorter edge minus dp(20), so on a very short
     * screen the card shrinks instead of overflowing.
     */
    public final int viewGroupHeight = Math.min(defaultHeight, Math.min(screenWidth, screenHeight) - dp(20));

    public final int titleHeight = dp(30);
    /**
     * The content area gets whatever height is left after two titleHeight rows, one for the title
     * and one for the button, plus dp(40) of spacing.
     */
    public final int contentHeight = viewGroupHeight - titleHeight * 2 - dp(40);
    /**
     * This leaves a dp20 margin on each side of the content.
     */
    public final int contentWidth = viewGroupWidth - dp20 * 2;

    public InfoView(Context context) {
        super(context);
        initView();
    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    @Override
    public void setBackgroundRes() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10);
        setBackground(background);
    }


    private void initView() {
        titleView = new TextView(getContext());
        agreeView = new TextView(getContext());
        scrollView = new ScrollView(getContext());
        contentView = new TextView(getContext());

        addTitleView(titleView, "权限使用说明");
        titleView.setTextColor(Color.parseColor("#393C44"));

        // The button uses addSubView, so it gets the title row's height and a fixed dp(120) width.
        addSubView(agreeView, "我已阅读");

        GradientDrawable agreeBackground = new GradientDrawable();
        // baseColor comes from SWViewGroup, so the button follows the shared accent colour.
        agreeBackground.setColor(baseColor);
        agreeBackground.setCornerRadius(10);
        agreeView.setBackground(agreeBackground);
        agreeView.setTextColor(Color.WHITE);

        // The ScrollView and its TextView get the same box; text taller than the box scrolls
        // vertically, with the scroll bar hidden.
        scrollView.setLayoutParams(new SWLayoutParams(contentWidth, contentHeight));
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView);

        contentView.setLayoutParams(new SWLayoutParams(contentWidth, contentHeight));
        // This placeholder is always overwritten by InfoDialog.onCreate.
        contentView.setText("显示的内容");
        contentView.setTextColor(Color.parseColor("#9B9B9B"));
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        scrollView.addView(contentView);
    }

    private void addSubView(TextView textView, String s) {
        textView.setText(s);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        SWLayoutParams params = new SWLayoutParams(dp(120), titleHeight);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();

        // The title must be laid out first, because the scrollView's top is read from
        // titleView.getBottom().
        autoLayout(titleView, (width - titleView.getMeasuredWidth()) / 2, 0);
        autoLayout(scrollView, (getMeasuredWidth() - scrollView.getMeasuredWidth()) / 2, titleView.getBottom());
        // The button is anchored dp(10) above the bottom edge, using b - t as this view's own
        // height.
        autoLayout(agreeView, (getMeasuredWidth() - agreeView.getMeasuredWidth()) / 2, (b - t) - agreeView.getMeasuredHeight() - dp(10));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        autoMeasure(titleView);
        autoMeasure(agreeView);
        autoMeasure(scrollView);
        autoMeasure(contentView);
        // This overrides whatever the parent's measure specs allowed, so the card size does not
        // depend on them.
        setMeasuredDimension(viewGroupWidth, viewGroupHeight);
    }
}
