/*
 * Applies the icon-image result to the float view. A delivered Bitmap is shown as is. A failure
 * loads the drawable named sw_png_float_icon, which ResUtil looks up by name.
 */
package com.alrerix.sx.floatview;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.ResUtil;

/**
 * 下载图标
 */
class IconBitmapCallback implements ICallback<Bitmap> {

    final FloatView floatIcon;

    IconBitmapCallback(FloatView floatIcon) {
        this.floatIcon = floatIcon;
    }

    @Override
    public void onPositive(Bitmap bitmap) {
        floatIcon.iconView.setImageBitmap(bitmap);
    }

    @Override
    public void onNegative(Bundle extra) {
        int resId = ResUtil.getDrawableId(floatIcon.getContext(), "sw_png_float_icon");
        floatIcon.iconView.setImageResource(resId);
    }

}
