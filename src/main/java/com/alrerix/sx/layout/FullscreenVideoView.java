/*
 * Video view that fills the size its parent's measure specs offer, instead of VideoView's
 * aspect-fitted size.
 */
package com.alrerix.sx.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullscreenVideoView extends VideoView {


    public FullscreenVideoView(final Context context) {
        super(context);
    }

    public FullscreenVideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // getDefaultSize with a zero default gives the spec size for EXACTLY or AT_MOST, and 0 for
        // UNSPECIFIED.
        setMeasuredDimension(
                VideoView.getDefaultSize(0, widthMeasureSpec),
                VideoView.getDefaultSize(0, heightMeasureSpec)
        );
    }

}
