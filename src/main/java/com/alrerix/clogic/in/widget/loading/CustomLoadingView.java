/*
 * Draws an endlessly spinning loading indicator made of two concentric pairs of arcs. An
 * ObjectAnimator drives setRotateValue from 0 to 360 every 1200 ms, and each call stores the angle
 * and requests a redraw. onDraw then rotates the canvas about the centre that onSizeChanged
 * computed. onMeasure forces a square whose side feeds the arc radii. The animation is cancelled
 * on detach and restarted on attach.
 */
package com.alrerix.clogic.in.widget.loading;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 该view可作为自定义loading
 */

public class CustomLoadingView extends View {

    /**
     * A single Paint is shared by both arc pairs; onDraw only swaps its colour between them.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF innerRect;
    private int innerColor = Color.parseColor("#BDBDBD");

    private RectF outerRect;
    private int outerColor = Color.parseColor("#E0E0E0");

    /**
     * Degrees in the 0 to 360 range written by the animator; 0 until the first frame.
     */
    private float rotateAngle = 0;

    /**
     * The square side chosen in onMeasure, which onSizeChanged uses to scale both radii.
     */
    private int measuredSize;

    private ObjectAnimator objectAnimator;

    private int centerX;
    private int centerY;

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Paint
        paint.setStrokeWidth(dipToFloatPx(3));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        //ObjectAnimator
        objectAnimator = ObjectAnimator.ofFloat(this, "rotateValue", 0,
                360);
        objectAnimator.setDuration(1200);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // The animation starts at construction, before the view is attached; onAttachedToWindow
        // only restarts it when it is not already running.
        objectAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!objectAnimator.isStarted()) {
            objectAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the infinite animator once the view leaves the window; otherwise it
        // would keep calling invalidate.
        objectAnimator.cancel();
        super.onDetachedFromWindow();
    }

    private float dipToFloatPx(float dip) {

        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * The animator finds this public setter by reflection from the name "rotateValue", so
     * renaming or stripping it stops the spin.
     */
    @Keep
    public void setRotateValue(float rotateValue) {

        this.rotateAngle = rotateValue;

        invalidate();
    }

    public int dipToPx(float dip) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 2.75 is
        // 8.25, so 8.75 truncates to 8.
        return (int) (dip * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绕中心旋转
        canvas.translate(centerX, centerY);
        canvas.rotate(rotateAngle);
        canvas.translate(-centerX, -centerY);

        paint.setColor(innerColor);
        // The start angles 195 and 15 are 180 degrees apart. With 150-degree sweeps, each ring
        // therefore shows two arcs with two 30-degree gaps between them.
        canvas.drawArc(innerRect, 195, 150, false, paint);
        canvas.drawArc(innerRect, 15, 150, false, paint);

        paint.setColor(outerColor);
        // The outer arcs start 90 degrees later than the inner ones (285 and 105), so the gaps of
        // the two rings never line up.
        canvas.drawArc(outerRect, 285, 150, false, paint);
        canvas.drawArc(outerRect, 105, 150, false, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The result is a square sized to the smaller spec dimension: 400 by 300 gives 300 by 300.
        // A spec whose size is 0 gives a 0-sized view.
        int min = Math.min(widthSize, heightSize);

        measuredSize = min;

        setMeasuredDimension(min, min);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2;
        centerY = h / 2;

        // For a 300 px view the inner radius is 15 px and the outer one (size / 15) is 20 px, both
        // centred on the midpoint.
        float innerRadius = measuredSize / 20.f;
        innerRect = new RectF(centerX - innerRadius, centerY - innerRadius,
                centerX + innerRadius,
                centerY + innerRadius);

        float outerRadius = measuredSize / 15.f;
        outerRect = new RectF(centerX - outerRadius, centerY - outerRadius,
                centerX + outerRadius,
                centerY + outerRadius);
    }
}
