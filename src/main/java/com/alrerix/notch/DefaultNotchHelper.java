/*
 * Fallback helper reporting zero cutout offsets, so getAdjustedRect keeps the visible frame's
 * plain size.
 */
package com.alrerix.notch;

import android.app.Activity;

public class DefaultNotchHelper extends NotchHelper {

    public DefaultNotchHelper(Activity activity) {
        super(activity);
    }
    @Override
    public int[] getCutoutInsets() {
        return new int[]{0, 0, 0, 0};
    }
}
