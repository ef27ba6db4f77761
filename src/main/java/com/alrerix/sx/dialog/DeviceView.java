/*
 * Lays out the device-permission content by hand: a centred title, a fixed-size scroll area
 * holding the body text, and one centred confirm button near the bottom. Every size is computed
 * once from the screen's shorter side when the view is created. onMeasure measures each child and
 * then forces this view to dialogWidth by dialogHeight. onLayout positions the children from those
 * measured sizes.
 */
package com.alrerix.sx.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.alrerix.sx.layout.BaseLayout;
import com.alrerix.sx.layout.SizedLayoutParams;

public class DeviceView extends BaseLayout {
    private final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    private final int screenHeight = getResources().getDisplayMetrics().heightPixels;
    private final int margin = dpToPixels(20);
    /**
     * The shorter screen side minus 60dp. For example, if the shorter side is 1080px and 60dp
     * converts to 180px, the width is 900px.
     */
    private final int dialogWidth = Math.min(screenWidth, screenHeight) - dpToPixels(60);
    private final int maxDialogWidth = dpToPixels(290);
    /**
     * Capped at 290dp. Continuing the example at 3px per dp, min(870, 1080 - 60) gives 870px.
     */
    private final int dialogHeight = Math.min(maxDialogWidth, Math.min(screenWidth, screenHeight) - dpToPixels(20));
    private final int buttonHeight = dpToPixels(30);
    /**
     * Leaves room for two button heights plus 40dp. Continuing the example, 870 - 2*90 - 120 gives
     * 570px.
     */
    private final int contentHeight = dialogHeight - buttonHeight *2 - dpToPixels(40);
    /**
     * Keeps a 20dp margin on each side, so a 900px dialog gives 900 - 2*60 = 780px.
     */
    private final int contentWidth = dialogWidth - margin * 2;
    public final TextView titleView = new TextView(getContext());
    public final TextView agreeButton = new TextView(getContext());

    private final ScrollView scrollView = new ScrollView(getContext());
    public final TextView contentView = new TextView(getContext());

    public DeviceView(Context context) {
        super(context);
        initViews();
    }

    public DeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Gives each button a fixed 120dp by 30dp size and adds it straight to this layout, so a
     * caller must not add it again.
     */
    private void styleButton(TextView button,String text) {
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setLayoutParams(new SizedLayoutParams(dpToPixels(120), buttonHeight));
        button.setGravity(Gravity.CENTER);
        addView(button);
    }

    private void initViews() {
        styleTitle(titleView, "权限使用说明");
        titleView.setTextColor(Color.parseColor("#393C44"));

        styleButton(agreeButton, "我已阅读");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(baseColor);
        gd.setCornerRadius(10.0f);
        agreeButton.setBackground(gd);
        agreeButton.setTextColor(Color.WHITE);

        // The scroll area has a fixed size, so long body text scrolls instead of growing the
        // dialog.
        scrollView.setLayoutParams(new SizedLayoutParams(contentWidth, contentHeight));
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView);

        // The text view is at least as tall as the scroll area, so CENTER_VERTICAL centres
        // short text inside it; longer text grows and scrolls.
        contentView.setLayoutParams(new SizedLayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setMinHeight(contentHeight);
        // Placeholder text that DevicePermissionDialog replaces in onCreate.
        contentView.setText("显示的内容");
        contentView.setTextColor(Color.parseColor("#9B9B9B"));
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        scrollView.addView(contentView);
    }

    @Override
    public void applyBackground() {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(10);
        setBackground(gd);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The title must be placed first, because the scroll area's top is taken from the title's
        // bottom edge.
        layoutAt(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth())/2, 0);
        layoutAt(scrollView, (getMeasuredWidth() - scrollView.getMeasuredWidth())/2, titleView.getBottom());
        // The confirm button is centred horizontally and sits 10dp above the bottom edge.
        layoutAt(agreeButton, (getMeasuredWidth() - agreeButton.getMeasuredWidth())/2, getMeasuredHeight() - agreeButton.getMeasuredHeight() - dpToPixels(10));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The final size set below uses the precomputed fields and ignores the incoming measure
        // specs.
        measureChild(titleView);
        measureChild(agreeButton);
        measureChild(contentView);
        measureChild(scrollView);
        setMeasuredDimension(dialogWidth, dialogHeight);
    }
}
