/*
 * Builds the privacy dialog's content by hand: a centred title, a fixed-size scroll area with
 * start-aligned body text, and refuse and agree buttons in a row at the bottom. Every size comes
 * from the screen's shorter side when the view is created. onMeasure measures the children and
 * fixes this view at dialogWidth by dialogHeight. onLayout places the title, then the scroll area
 * under it, then the refuse button at the left, and finally the agree button right-aligned on the
 * same row.
 */
package com.alrerix.sx.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;
import com.alrerix.sx.layout.BaseLayout;
import com.alrerix.sx.layout.SizedLayoutParams;

public class PrivacyView extends BaseLayout {
    private final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    private final int screenHeight = getResources().getDisplayMetrics().heightPixels;
    private final int margin = dpToPixels(20);
    private final int dialogWidth = Math.min(screenWidth, screenHeight) - dpToPixels(60);
    private final int maxDialogWidth = dpToPixels(320);
    /**
     * Capped at 320dp, which is 30dp more than the device dialog allows.
     */
    private final int dialogHeight = Math.min(maxDialogWidth, Math.min(screenWidth, screenHeight) - dpToPixels(20));
    private final int buttonHeight = dpToPixels(30);
    /**
     * Reserves two button heights plus 20dp. At 3px per dp with a 1080px shorter side,
     * dialogHeight is min(960, 1020) = 960px, so the result is 960 - 180 - 60 = 720px.
     */
    private final int scrollHeight = dialogHeight - buttonHeight *2 - dpToPixels(20);
    /**
     * Keeps a 20dp margin on each side, so a 900px dialog gives 900 - 120 = 780px.
     */
    private final int contentWidth = dialogWidth - margin * 2;
    public final TextView titleView = new TextView(getContext());
    public final TextView agreeButton = new TextView(getContext());
    public final TextView refuseButton = new TextView(getContext());

    private final ScrollView scrollView = new ScrollView(getContext());
    public final TextView contentView = new TextView(getContext());

    public PrivacyView(Context context) {
        super(context);
        initViews();
    }

    public PrivacyView(Context context, AttributeSet attrs) {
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
        styleTitle(titleView, "隐私政策");
        titleView.setTextColor(Color.parseColor("#393C44"));

        styleButton(agreeButton, "同意");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(baseColor);
        gd.setCornerRadius(10.0f);
        agreeButton.setBackground(gd);
        agreeButton.setTextColor(Color.WHITE);

        styleButton(refuseButton, "暂不使用");
        refuseButton.setTextColor(Color.parseColor("#393C44"));

        scrollView.setLayoutParams(new SizedLayoutParams(contentWidth, scrollHeight));
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView);

        // No minimum height is set, so short text sits at the top of the scroll area rather than
        // being centred.
        contentView.setLayoutParams(new SizedLayoutParams(contentWidth, LayoutParams.WRAP_CONTENT));
        contentView.setText("显示的内容");
        contentView.setTextColor(Color.parseColor("#9B9B9B"));
        contentView.setGravity(Gravity.START);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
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
        layoutAt(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth())/2, 0);
        // The scroll area must follow the title, because its top is read from the title's bottom
        // edge.
        layoutAt(scrollView, (getMeasuredWidth() - scrollView.getMeasuredWidth())/2, titleView.getBottom());
        // The refuse button sits one margin from the left and 5dp above the bottom. The agree
        // button takes its top from refuseButton, so the refuse button must be laid out first.
        layoutAt(refuseButton, margin, getMeasuredHeight()-refuseButton.getMeasuredHeight()-dpToPixels(5));
        layoutRightAligned(agreeButton, margin, refuseButton.getTop(),true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The final size set below uses the precomputed fields and ignores the incoming measure
        // specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(titleView);
        measureChild(agreeButton);
        measureChild(refuseButton);
        measureChild(scrollView);
        measureChild(contentView);
        setMeasuredDimension(dialogWidth, dialogHeight);
    }
}
