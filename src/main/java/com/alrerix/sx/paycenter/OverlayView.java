/*
 * Dims the whole screen with a translucent black backdrop and centers one TitledWebView on it. The
 * constructor adds the child sized to the child's own fixed width and height. onMeasure sizes this
 * group to the full screen, and onLayout places the child at half the leftover space on each axis.
 */
package com.alrerix.sx.paycenter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.alrerix.sx.dialog2.SimpleLayoutGroup;
import com.alrerix.sx.layout.SizedLayoutParams;

public class OverlayView extends SimpleLayoutGroup {

    public final TitledWebView content = new TitledWebView(getContext());

	public OverlayView(Context context) {
        this(context, null);
	}

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    @Override
    public void initViews() {
        setBackgroundColor(Color.parseColor("#55000000"));
    }

    private void initBackground() {
        content.setLayoutParams(new SizedLayoutParams(content.width, content.height));
        addView(content);
	}
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: a 1080 by 1920 screen with content 1000 by 900 gives a left of 40 and a top of
        // 510.
        layoutView(content, (getMeasuredWidth() - content.getMeasuredWidth()) / 2, (getMeasuredHeight() - content.getMeasuredHeight()) / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content);

        setMeasuredDimension(screenWidth, screenHeight);
    }

}
