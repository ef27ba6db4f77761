/*
 * Custom SimpleLayoutGroup that draws the auto-login card: a bold title row, a name line and a
 * rounded switch button, stacked and centered horizontally. onMeasure measures each child and then
 * fixes the card at viewWidth by 150dp. onLayout then places the children top to bottom using the
 * bottom edges of the ones above, so it depends on measurement having run first. initViews gives
 * the card a white background with 10dp rounded corners.
 */
package com.alrerix.sx.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.alrerix.sx.layout.SizedLayoutParams;

public class LoginDialogView extends SimpleLayoutGroup {
	public final TextView titleView;
	public final TextView nameView;
	public final TextView switchButton;

	private final int rowHeight2 = dpToPx(45);

	private final int viewHeight = dpToPx(150);
	/**
	 * 80% of the smaller screen side, so a 1080x1920 screen gives a card 864 px wide. It uses
	 * screenWidth and screenHeight from SimpleLayoutGroup, which are read when the field is
	 * initialized.
	 */
	public final int viewWidth = (int) (Math.min(screenWidth, screenHeight) * 0.8);


	public LoginDialogView(Context context) {
		this(context, null);
	}

	public LoginDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);

		titleView = new TextView(getContext());
		nameView = new TextView(getContext());
		switchButton = new TextView(getContext());

		initViews2();
	}

	private void initViews2() {
		// Width -2 is WRAP_CONTENT, so the title is only as wide as its text and is centered by
		// onLayout.
		titleView.setLayoutParams(new SizedLayoutParams(-2, rowHeight2));
		titleView.setText("自动登录中....");
		titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setTextColor(Color.parseColor("#393C44"));
		titleView.setGravity(Gravity.CENTER);
		addView(titleView);




		// Name row height is 150dp minus 2.2 × 45dp = 51dp. The text set here is shown until
		// setLoginName replaces it.
		nameView.setLayoutParams(new SizedLayoutParams(viewWidth, (int) (viewHeight - rowHeight2 * 2.2)));
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		nameView.setGravity(Gravity.CENTER);
		nameView.setText("用户名1111111");
		nameView.setTextColor(Color.parseColor("#6570E3"));
		addView(nameView);


		switchButton.setText("切换账号");
		switchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		switchButton.setTextColor(Color.WHITE);
		// Button is 60% of the card width and 0.75 × 45dp = 33.75dp tall, truncated to whole
		// pixels.
		switchButton.setLayoutParams(new SizedLayoutParams((int)(viewWidth * 0.6), (int)(rowHeight2 * 0.75)));
		switchButton.setGravity(Gravity.CENTER);
		{
			GradientDrawable switchDrawale= new GradientDrawable();
			switchDrawale.setColor(Color.parseColor("#6570E3"));
			switchDrawale.setCornerRadius(dpToPx(8));
			switchButton.setBackground(switchDrawale);
		}

		addView(switchButton);



	}


	@Override
	public void initViews() {
		int radius = dpToPx(10);
		GradientDrawable guestDrawab = new GradientDrawable();
		guestDrawab.setColor(Color.WHITE);
		guestDrawab.setCornerRadius(radius);

		setBackground(guestDrawab);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int l2, t2;

		l2 = (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2;
		t2 = 0;
		layoutView(titleView, l2, t2);

		l2 = (getMeasuredWidth() - nameView.getMeasuredWidth()) / 2;
		t2 = titleView.getBottom();
		layoutView(nameView, l2, t2);


		l2 = (getMeasuredWidth() - switchButton.getMeasuredWidth()) / 2;
		// Gap above the button is (150 − 3.2 × 45) / 2 = 3dp. Title 45 + name 51 + 3 + button
		// 33.75 leaves about 17dp at the bottom.
		t2 = (int)(nameView.getBottom() + (viewHeight - rowHeight2 * 3.2) / 2);
		layoutView(switchButton, l2, t2);



	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChild(titleView);
		measureChild(nameView);
		measureChild(switchButton);

		// The incoming measure specs are ignored, so the card keeps this fixed size whatever its
		// parent offers.
		setMeasuredDimension(viewWidth, viewHeight);
	}

	public void setLoginName(String roleName) {
		// Null or empty names keep the placeholder text.
		if(TextUtils.isEmpty(roleName)) {
			return;
		}
		nameView.setText(roleName);
	}



}
