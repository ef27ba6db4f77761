/*
 * Builds the compact message card used by DevicePermissionDialog: a centered title, a fixed-size
 * scroll area holding the message, and a confirm button centered at the bottom. Sizes come from
 * the screen's shorter side. onMeasure measures every child before forcing the card to those fixed
 * dimensions, and onLayout stacks the title, scroll area and button using those measurements. The
 * owning dialog sets the texts and attaches click listeners to the public fields.
 */
package com.alrerix.sx.privacy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrerix.sx.activate.ResUtil;
import com.alrerix.sx.layout.BaseLayout;
import com.alrerix.sx.layout.SizedLayoutParams;

public class SimpleMessageView extends BaseLayout {


    /**
     * 定义客户端中展示弹窗内容大小和按钮样式，并将其应用到布局中
     * @param context
     */
    public SimpleMessageView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 定义客户端中展示弹窗内容大小和按钮样式，并将其应用到布局中
     * @param context
     * @param attributeSet
     */
    public SimpleMessageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }


    /**
     * Field initializers run after super() and before the constructor body, so these sizes are
     * ready when initViews uses them even though they are declared below the constructors.
     */
    private final int screenWidth = getResources().getDisplayMetrics().widthPixels * 1;

    private final int screenHeight = getResources().getDisplayMetrics().heightPixels;


    private final int padding = dpToPixels(20);


    private final int dialogWidth = Math.min(screenWidth, screenHeight) - dpToPixels(60);
    private final int maxWidth = dpToPixels(220);

    /**
     * The height is capped at dpToPixels(220). For example, with a cap of 660 and a shorter side
     * of 1080 less 60, the card is 660 pixels high.
     */
    private final int dialogHeight = Math.min(maxWidth,Math.min(screenWidth, screenHeight) - dpToPixels(20));

    private final int buttonHeight = dpToPixels(30);

    /**
     * The scroll area leaves room for two button heights and dpToPixels(40). With a height of 660,
     * buttons of 90 and a margin of 120, it is 360 pixels high.
     */
    private final int contentHeight = dialogHeight - buttonHeight * 2 - dpToPixels(40);


    private final int contentWidth = dialogWidth - padding * 2;

    public final TextView titleView = new TextView(getContext());

    public final TextView confirmButton = new TextView(getContext());

    public final TextView cancelButton = new TextView(getContext());

    private final ScrollView scrollView = new ScrollView(getContext());

    public final TextView contentView = new TextView(getContext());

    /**
     * 添加按钮方法
     * @param textView
     * @param text
     */
    private void addButton(TextView textView, String text) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Each button is just under half the card width. For example, a card 900 pixels wide with
        // dpToPixels(10) at 30 gives buttons 420 pixels wide.
        textView.setLayoutParams(new SizedLayoutParams(dialogWidth / 2 - dpToPixels(10), buttonHeight));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dpToPixels(5), 0, dpToPixels(5), 0);
        addView(textView);
    }

    private void initViews() {
        styleTitle(titleView, "提 示");
        titleView.setTextColor(Color.parseColor("#393C44"));

        addButton(confirmButton, "确定");
        GradientDrawable agreeGd = new GradientDrawable();
        agreeGd.setColor(baseColor);
        agreeGd.setCornerRadius(10F);
        confirmButton.setTextColor(Color.parseColor(ResUtil.getColorString(getContext(), "sw_color_base")));
        confirmButton.setTypeface(Typeface.DEFAULT_BOLD);


        scrollView.setLayoutParams(new SizedLayoutParams(contentWidth, contentHeight));
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView);

        // The text view takes the full scroll area size and centers vertically, so a short message
        // sits in the middle of the area.
        contentView.setLayoutParams(new SizedLayoutParams(contentWidth, contentHeight));
        contentView.setText("显示的内容");
        contentView.setTextColor(Color.parseColor("#9B9B9B"));
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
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
        // The title goes first because the scroll view's top is taken from titleView.getBottom().
        layoutAt(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);

        layoutAt(scrollView, (getMeasuredWidth() - scrollView.getMeasuredWidth()) / 2, titleView.getBottom());

        // The confirm button is centered horizontally and sits dpToPixels(10) above the card's
        // measured bottom.
        layoutAt(confirmButton, (getMeasuredWidth() - confirmButton.getMeasuredWidth()) / 2, getMeasuredHeight() - confirmButton.getMeasuredHeight() - dpToPixels(10));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured here so onLayout can read their sizes. The card's own size ignores
        // the parent's specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(titleView);
        measureChild(confirmButton);
        measureChild(scrollView);
        measureChild(contentView);
        setMeasuredDimension(dialogWidth, dialogHeight);
    }

}
