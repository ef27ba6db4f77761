/*
 * Handles the bitmap download started by FloatShowTask by setting it on the float icon's image
 * view; on failure it falls back to the packaged drawable named sw_png_float_icon.
 */
package com.alrerix.sx.floatview;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

class IconLoadCallback implements ICallback<Bitmap> {
    final FloatShowTask task;

    IconLoadCallback(FloatShowTask task) {
        this.task = task;
    }

    @Override
    public void onPositive(Bitmap resp) {
        task.delegate.floatIcon.iconView.setImageBitmap(resp);
    }

    @Override
    public void onNegative(Bundle error) {
        task.delegate.floatIcon.iconView.setImageResource(
                com.alrerix.sx.activate.ResUtil.getDrawableId(task.delegate.floatIcon.getContext(), "sw_png_float_icon"));
    }
}
