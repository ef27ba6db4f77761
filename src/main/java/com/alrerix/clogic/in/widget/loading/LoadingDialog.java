/*
 * Builds a dialog with no title that cannot be cancelled; its only content is a 48dp square
 * CustomLoadingView over a transparent window background.
 */
package com.alrerix.clogic.in.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Window;

/**
 * 请求进行中显示的 loading 对话框，内容为 CustomLoadingView
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        // 48dp converted to pixels for this screen, e.g. 144 px at density 3.0, so the spinner
        // keeps the same physical size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
        CustomLoadingView loadingView = new CustomLoadingView(activity, null);
        setContentView(loadingView, new android.view.ViewGroup.LayoutParams(size, size));
        if (getWindow() != null) {
            // The transparent background hides the default dialog frame, so only the spinner
            // shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
