/*
 * Gives fixed cutout offsets when the package manager reports the system feature tested in
 * hasOppoNotch. getCutoutInsets puts 80 in slot 0 at ROTATION_90 or -80 in slot 1 at ROTATION_270,
 * and getAdjustedRect turns either into a rect 80 px narrower. The same feature check fixes the
 * status bar height at 80 and reports the bar as visible in ROTATION_0.
 */
package com.alrerix.notch;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

public class OppoNotchHelper extends NotchHelper {

    public OppoNotchHelper(Activity activity) {
        super(activity);
    }

    @Override
    public int[] getCutoutInsets() {
        int[] offsets = {0, 0, 0, 0};
        if (hasOppoNotch()) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_90:
                    offsets[0] = 80;
                    break;
                case Surface.ROTATION_270:
                    offsets[1] = -80;
                    break;
            }
        }

        return offsets;
    }

    @Override
    protected int getStatusBarHeight() {
        if (hasOppoNotch()) {
            return 80;
        }
        return super.getStatusBarHeight();
    }

    @Override
    protected boolean isStatusBarVisible() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_0 && hasOppoNotch()) {
            return true;
        }
        return super.isStatusBarVisible();
    }

    /**
     * Queried anew on each call rather than cached.
     */
    boolean hasOppoNotch() {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
