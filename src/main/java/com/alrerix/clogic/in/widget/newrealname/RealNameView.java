/*
 * Lays out the real-name verification form: a title, close icon and description, then a name row
 * and an ID row, each an icon beside a text field with a divider below, and a confirm button.
 * Sizes are fixed from the shorter screen side. onMeasure measures every child and sums selected
 * heights into viewHeight. onLayout stacks each child below the bottom edge of the one above, so
 * children are placed in that order.
 */
package com.alrerix.clogic.in.widget.newrealname;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.clogic.in.widget.BaseViewGroup;
import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;

public class RealNameView extends BaseViewGroup {

    /**
     * Same width rule as the payment panel: the shorter screen side minus padding on both sides.
     */
    public final int viewWidth = Math.min(viewGroupWidth, viewGroupHeight) - contentPaddingLR * 2;
    /**
     * Not final because it is recomputed on every measure pass; it is 0 until the first onMeasure.
     */
    public int viewHeight;

    public final int smallIconSize = dp(20);
    public final int inputHeight = dp(30);

    /**
     * The input fields and divider lines are narrower than the panel by the padding on each side.
     */
    public final int contentWidth = viewWidth - contentPaddingLR * 2;

    public final TextView titleView = new TextView(getContext());
    public final ImageView closeView = new ImageView(getContext());
    public final TextView descTextView = new TextView(getContext());
    public final EditText nameInputView = new EditText(getContext());
    public final ImageView nameImageView = new ImageView(getContext());
    public final EditText codeInputView = new EditText(getContext());
    public final ImageView idImageView = new ImageView(getContext());
    public final Button verifyView = new Button(getContext());

    public final View line1View = new View(getContext());
    public final View line2View = new View(getContext());

    public RealNameView(Context context) {
        this(context, null);
    }

    public RealNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void addSubLineView(View view) {
        // Each divider is one dp tall and as wide as contentWidth.
        view.setLayoutParams(new SWLayoutParams(viewWidth - contentPaddingLR * 2, dp(1)));
        view.setBackgroundColor(Color.parseColor("#D6D6D6"));

        addView(view);
    }

    @Override
    public void setBackgroundRes() {
        setBackground(backDrawable);
    }

    private void initView() {
        addTitleView(titleView, "实名认证");
        addCloseView(closeView, "sw_png_close_grey");
        descTextView.setLayoutParams(new SWLayoutParams(viewWidth - dp(20), SWLayoutParams.WRAP_CONTENT));
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        descTextView.setGravity(Gravity.START);
        descTextView.setText("根据国家新闻出版署发布的有关通知，用户需要进行实名认证后才可以进入游戏，为了您尽快体验游戏，请您尽快完成实名认证。");
        addView(descTextView);
        // The fields are added before their icons, but the z-order only matters if they overlap;
        // layout is driven by onLayout, not by add order.
        addEditTextView(nameInputView, contentWidth, inputHeight, "输入姓名");
        addEditTextView(codeInputView, contentWidth, inputHeight, "输入身份证");
        addImageView(nameImageView, smallIconSize, smallIconSize, "sw_png_new_account");
        addImageView(idImageView, smallIconSize, smallIconSize, "sw_png_new_id");
        addEnsureView(verifyView, "认证");
        addSubLineView(line1View);
        addSubLineView(line2View);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        autoLayout(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);
        autoLayout(closeView, contentPaddingLR, (titleView.getMeasuredHeight() - closeView.getMeasuredHeight()) / 2, true);
        autoLayout(descTextView, (getMeasuredWidth() - descTextView.getMeasuredWidth()) / 2, titleView.getBottom() + titleBetweenContentDistance);
        autoLayout(nameImageView, contentPaddingLR, descTextView.getBottom() + titleBetweenContentDistance);
        // The field starts at the icon's right edge, and its top is raised by half the height
        // difference so it is centred on the icon. With a 90 px field and a 60 px icon, it sits 15
        // px above the icon's top.
        autoLayout(nameInputView, nameImageView.getRight(), nameImageView.getTop() - (nameInputView.getMeasuredHeight() - nameImageView.getMeasuredHeight()) / 2);
        // Each divider starts right at its field's bottom edge, so the next row's y position
        // depends on the field being laid out first.
        autoLayout(line1View, contentPaddingLR, nameInputView.getBottom());
        autoLayout(idImageView, contentPaddingLR, line1View.getBottom() + titleBetweenContentDistance);
        autoLayout(codeInputView, idImageView.getRight(), idImageView.getTop() - ((codeInputView.getMeasuredHeight() - idImageView.getMeasuredHeight()) / 2));
        autoLayout(line2View, contentPaddingLR, codeInputView.getBottom());
        // The button is centred horizontally one gap below the second divider, which is why this
        // call must come after line2View is placed.
        autoLayout(verifyView, (getMeasuredWidth() - verifyView.getMeasuredWidth()) / 2, line2View.getBottom() + titleBetweenContentDistance);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        autoMeasure(titleView);
        autoMeasure(closeView);
        autoMeasure(descTextView);
        autoMeasure(nameInputView);
        autoMeasure(nameImageView);
        autoMeasure(codeInputView);
        autoMeasure(idImageView);
        autoMeasure(verifyView);
        autoMeasure(line1View);
        autoMeasure(line2View);
        // The height adds the title, the description, five content gaps, two field heights and the
        // button; the icons and dividers are not counted. With a 120 px title, a 90 px
        // description, 30 px gaps, 90 px fields and a 120 px button, the height is 120 + 90 + 150
        // + 180 + 120 = 660.
        viewHeight = titleView.getMeasuredHeight() + descTextView.getMeasuredHeight() + titleBetweenContentDistance * 5 + nameInputView.getMeasuredHeight() * 2 + verifyView.getMeasuredHeight();
        // The width is fixed while the height follows the children, so longer description text
        // makes the form taller.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
