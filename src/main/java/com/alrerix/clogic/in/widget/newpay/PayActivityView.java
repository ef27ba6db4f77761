/*
 * Fills the screen with a translucent dark backdrop and centres a NewPayView on it. The child is
 * given layout params equal to its own precomputed size. onMeasure measures it and reports the
 * full screen size, and onLayout centres it on both axes.
 */
package com.alrerix.clogic.in.widget.newpay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.alrerix.clogic.in.widget.BaseViewGroup;
import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;

public class PayActivityView extends BaseViewGroup {

    public final NewPayView newPayView = new NewPayView(getContext());

    public PayActivityView(Context context) {
        this(context, null);
    }

    public PayActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void setBackgroundRes() {
        setBackgroundColor(Color.parseColor("#55000000"));
    }

    private void initView() {

        // Sizing the params from newPayView's own fields keeps them in line with the fixed size
        // that NewPayView.onMeasure reports.
        newPayView.setLayoutParams(new SWLayoutParams(newPayView.viewWidth, newPayView.viewHeight));
        addView(newPayView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // On a 1080 by 1920 screen with a 960 by 960 panel, the offsets come out as 60 and 480.
        autoLayout(newPayView, (getMeasuredWidth() - newPayView.getMeasuredWidth()) / 2,
                (getMeasuredHeight() - newPayView.getMeasuredHeight()) / 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        autoMeasure(newPayView);

        setMeasuredDimension(viewGroupWidth, viewGroupHeight);
    }
}
