/*
 * Lays out the privacy guide card by hand: a centered title, a fixed-size scroll area holding the
 * long text, and two buttons sharing a bottom row. All sizes are computed once from the screen's
 * shorter side when the view is constructed. onMeasure measures each child and then forces the
 * card to those fixed dimensions. onLayout places the children in an order where later positions
 * depend on earlier ones. PrivacyPolicyDialog fills contentView and attaches listeners to the two
 * public buttons.
 */
package com.alrerix.sx.privacy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrerix.sx.layout.BaseLayout;
import com.alrerix.sx.layout.SizedLayoutParams;

public class PrivacyPolicyContentView extends BaseLayout {
    private final int screenWidth = getResources().getDisplayMetrics().widthPixels * 1;
    private final int screenHeight = getResources().getDisplayMetrics().heightPixels;

    private final int padding = dpToPixels(20);

    /**
     * Using the shorter screen side gives the same width in portrait and landscape. For example,
     * with a shorter side of 1080 and dpToPixels(60) returning 180, the card is 900 pixels wide.
     */
    private final int dialogWidth = Math.min(screenWidth, screenHeight) - dpToPixels(60);
    private final int maxWidth = dpToPixels(320);

    /**
     * For example, if dpToPixels(320) is 960 and the shorter side is 1080 with dpToPixels(20) at
     * 60, the limit of 1020 is larger, so the 960 cap decides the height.
     */
    private final int dialogHeight = Math.min(maxWidth,Math.min(screenWidth, screenHeight) - dpToPixels(20));

    private final int buttonHeight = dpToPixels(30);

    /**
     * The scroll area leaves room for two button heights and dpToPixels(28). Continuing the
     * example with a height of 960, buttons of 90 and a margin of 84, it is 696 pixels high.
     */
    private final int contentHeight = dialogHeight - buttonHeight * 2 - dpToPixels(28);

    private final int contentWidth = dialogWidth - padding * 2;

    public final TextView titleView = new TextView(getContext());

    public final TextView agreeButton = new TextView(getContext());

    public final TextView disagreeButton = new TextView(getContext());

    private final ScrollView scrollView = new ScrollView(getContext());

    public final TextView contentView = new TextView(getContext());


    /**
     * 构造方法
     * @param context
     */
    public PrivacyPolicyContentView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 构造方法
     * @param context
     * @param attributeSet
     */
    public PrivacyPolicyContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    /**
     * 添加按钮方法
     * @param textView
     * @param text
     */
    private void addButton(TextView textView, String text) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLayoutParams(new SizedLayoutParams(dpToPixels(120), buttonHeight));
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    private void initViews() {
        styleTitle(titleView, "个人信息保护指引");
        titleView.setTextColor(Color.parseColor("#393C44"));

        addButton(agreeButton, "同意");
        GradientDrawable agreeGd = new GradientDrawable();
        agreeGd.setColor(baseColor);
        agreeGd.setCornerRadius(10F);
        agreeButton.setBackground(agreeGd);
        agreeButton.setTextColor(Color.parseColor("#393C44"));
        agreeButton.setTypeface(Typeface.DEFAULT_BOLD);

        addButton(disagreeButton, "暂不使用");
        disagreeButton.setTextColor(Color.parseColor("#9B9B9B"));

        // The scroll view has a fixed height, so long text scrolls inside it instead of growing
        // the card, while the text view inside wraps its own height.
        scrollView.setLayoutParams(new SizedLayoutParams(contentWidth, contentHeight));
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView);

        contentView.setLayoutParams(new SizedLayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setText("显示的内容");
        contentView.setTextColor(Color.parseColor("#9B9B9B"));
        contentView.setGravity(Gravity.START);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        scrollView.addView(contentView);
    }

    @Override
    public void applyBackground() {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(0xFFFFFFFF);
        gd.setCornerRadius(10);
        setBackground(gd);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The title is laid out first because the scroll view's top comes from
        // titleView.getBottom().
        layoutAt(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);

        layoutAt(scrollView, (getMeasuredWidth() - scrollView.getMeasuredWidth()) / 2, titleView.getBottom());

        // The disagree button must be placed before the agree button, whose top is taken from
        // disagreeButton.getTop() so both sit on one row.
        layoutAt(disagreeButton, padding, getBottom() - disagreeButton.getMeasuredHeight() - dpToPixels(10));

        layoutRightAligned(agreeButton, padding, disagreeButton.getTop(), true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child is measured here so onLayout can read its measured size. The card's own size
        // ignores the parent's specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChild(titleView);
        measureChild(agreeButton);
        measureChild(disagreeButton);
        measureChild(scrollView);
        measureChild(contentView);
        setMeasuredDimension(dialogWidth,dialogHeight);
    }
}
