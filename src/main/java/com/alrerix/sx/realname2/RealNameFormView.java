/*
 * Lays out a real-name verification card with a title and close icon, a notice paragraph, and then
 * a name field and an ID-card field, each with an icon before it and a gray divider beneath it. A
 * submit button closes the card. Width is fixed from the shorter screen side, while height is
 * summed in onMeasure from the measured children and stored in contentHeight. onLayout stacks the
 * rows top to bottom, placing each from the bottom edge of the one above, so the calls must keep
 * that order. RealNameDialog2 reads nameInput, idInput, closeButton and submitButton directly.
 */
package com.alrerix.sx.realname2;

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

import com.alrerix.sx.dialog2.SimpleLayoutGroup;
import com.alrerix.sx.layout.SizedLayoutParams;

public class RealNameFormView extends SimpleLayoutGroup {

    public final int width = Math.min(screenWidth, screenHeight) - spacing20 * 2;

    /**
     * Zero until the first onMeasure. After that it holds the title, description, two input
     * heights, the button and five padding20 gaps.
     */
    public int contentHeight;

    private final int smallPadding = dpToPx(20);

    private final int largePadding = dpToPx(30);

    /**
     * Spans the same width as each divider: width minus spacing20 on each side.
     */
    private final int innerWidth = width - spacing20 * 2;

    private final TextView titleView = new TextView(getContext());

    public final ImageView closeButton = new ImageView(getContext());

    private final TextView descriptionView = new TextView(getContext());

    public final EditText nameInput = new EditText(getContext());

    private final ImageView nameIcon = new ImageView(getContext());

    public final EditText idInput = new EditText(getContext());

    private final ImageView idIcon = new ImageView(getContext());

    public final Button submitButton = new Button(getContext());

    public final View nameDivider = new View(getContext());

    public final View idDivider = new View(getContext());

	public RealNameFormView(Context context) {
        this(context, null);
	}

    public RealNameFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    @Override
    public void initViews() {
		setBackground(background);
	}

    private void initBackground() {
        addTitle(titleView, "实名认证");

        addIcon(closeButton, "sw_png_close_grey");

        descriptionView.setLayoutParams(new SizedLayoutParams(width - dpToPx(20), LayoutParams.WRAP_CONTENT));
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        descriptionView.setGravity(Gravity.START);
        descriptionView.setText("根据国家新闻出版署发布的有关通知，用户需要进行实名认证后才可以进入游戏，为了您尽快体验游戏，请您尽快完成实名认证。");
        addView(descriptionView);

        addInput(nameInput, innerWidth, largePadding, "输入姓名");

        addInput(idInput, innerWidth, largePadding, "输入身份证");

        addImage(nameIcon, smallPadding, smallPadding, "sw_png_new_account");

        addImage(idIcon, smallPadding, smallPadding, "sw_png_new_id");

        addButton(submitButton, "认证");

        addDivider2(nameDivider);

        addDivider2(idDivider);
	}

    private void addDivider2(View divider) {
        divider.setLayoutParams(new SizedLayoutParams(width - spacing20 * 2, dpToPx(1)));
        divider.setBackgroundColor(Color.parseColor("#D6D6D6"));
        addView(divider);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutView(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);

        // Centers the close icon vertically within the title row. For a title 60 px tall and an
        // icon 40 px tall, the offset is 10.
        int verticalOffset = (titleView.getMeasuredHeight() - closeButton.getMeasuredHeight()) / 2;
        layoutViewWithAlign(closeButton, spacing20, verticalOffset, true);

        layoutView(descriptionView, (getMeasuredWidth() - descriptionView.getMeasuredWidth()) / 2, titleView.getBottom() + padding20);

        layoutView(nameIcon, spacing20, descriptionView.getBottom() + padding20);

        // Shifts the input up so its vertical center matches the icon's. An input 120 px tall
        // beside a 60 px icon starts 30 px above the icon's top.
        verticalOffset = (nameInput.getMeasuredHeight() - nameIcon.getMeasuredHeight()) / 2;
        layoutView(nameInput, nameIcon.getRight(), nameIcon.getTop() - verticalOffset);

        layoutView(nameDivider, spacing20, nameInput.getBottom());

        layoutView(idIcon, spacing20, nameDivider.getBottom() + padding20);

        verticalOffset = (idInput.getMeasuredHeight() - idIcon.getMeasuredHeight()) / 2;
        layoutView(idInput, idIcon.getRight(), idIcon.getTop() - verticalOffset);

        layoutView(idDivider, spacing20, idInput.getBottom());

        // Reads idDivider.getBottom(), so the dividers must be laid out before the button.
        layoutView(submitButton, (getMeasuredWidth() - submitButton.getMeasuredWidth()) / 2, idDivider.getBottom() + padding20);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    
        measureChild(titleView);
        measureChild(closeButton);
        measureChild(descriptionView);
        measureChild(nameInput);
        measureChild(nameIcon);
        measureChild(idInput);
        measureChild(idIcon);
        measureChild(submitButton);
        measureChild(nameDivider);
        measureChild(idDivider);

        // The five padding20 gaps cover the four gaps placed in onLayout plus one more below the
        // button.
        contentHeight = titleView.getMeasuredHeight() + descriptionView.getMeasuredHeight() + padding20 * 5 + nameInput.getMeasuredHeight() * 2 + submitButton.getMeasuredHeight();

        setMeasuredDimension(width, contentHeight);
    }

}
