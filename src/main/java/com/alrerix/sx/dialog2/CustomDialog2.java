/*
 * A confirm-or-cancel dialog whose constructors only store texts and flags and pick a layout
 * resource through initLayout; nothing is inflated until onCreate. onCreate inflates that layout
 * and fills the confirm button, cancel button, content text and optional title from the stored
 * fields. It registers this dialog as the click listener of both buttons. onClick dismisses as
 * configured and forwards the click to the SimpleDialogCallback, while onStart resizes the window
 * against the screen only when the big layout was chosen. The fields are read once in onCreate, so
 * they must be set before the dialog is first shown.
 */
package com.alrerix.sx.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrerix.sx.activate.ResUtil;

/**
 * 通用提示框
 */
public class CustomDialog2 extends Dialog implements View.OnClickListener {

    /**
     * Bound in onCreate; onClick compares the clicked view against it to tell confirm from cancel.
     */
    private TextView okButton;
    private final Context context;
    private final SimpleDialogCallback callback;

    private String message;
    private String confirmText;
    private String cancelText;
    private String title;

    private boolean centerContent = false;
    private boolean singleButton;
    /**
     * When false, pressing confirm calls the callback but leaves the dialog open, so the callback
     * or other code has to dismiss it.
     */
    private boolean dismissOnConfirm = true;
    /**
     * Set only by initLayout; onStart sizes the window only when this is true.
     */
    private boolean bigLayout = false;
    /**
     * Resolved in every constructor through initLayout and inflated in onCreate.
     */
    private int layoutId;

    /**
     * The trailing varargs pick the layout: passing nothing gives the normal layout, and passing
     * exactly one true gives the big one.
     */
    public CustomDialog2(Context context, SimpleDialogCallback callback, boolean... bigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.callback = callback;
        initLayout(bigLayout);
    }

    public CustomDialog2(Context context, String message, SimpleDialogCallback callback, boolean... bigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.callback = callback;
        initLayout(bigLayout);
    }

    public CustomDialog2(Context context, String message, String confirmText, String cancelText,
                         boolean dismissOnConfirm, SimpleDialogCallback callback, boolean... bigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.callback = callback;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.dismissOnConfirm = dismissOnConfirm;
        initLayout(bigLayout);
    }

    public CustomDialog2(Context context, String message, String confirmText, boolean singleButton,
                         SimpleDialogCallback callback, boolean... bigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.callback = callback;
        this.confirmText = confirmText;
        this.singleButton = singleButton;
        initLayout(bigLayout);
    }

    public CustomDialog2(Context context, String message, String confirmText, boolean singleButton,
                         String title, SimpleDialogCallback callback, boolean... bigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.callback = callback;
        this.confirmText = confirmText;
        this.singleButton = singleButton;
        this.title = title;
        initLayout(bigLayout);
    }

    /**
     * Java prefers this fixed-arity form over the varargs overload with the same leading
     * parameters. A call like (ctx, msg, text, true, cb, false) therefore lands here, where false
     * means not cancelable rather than a layout flag. This form always uses the normal layout.
     */
    public CustomDialog2(Context context, String message, String confirmText, boolean singleButton,
                         SimpleDialogCallback callback, boolean cancelable) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.callback = callback;
        this.confirmText = confirmText;
        this.singleButton = singleButton;
        initLayout(null);
        if (!cancelable) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    public CustomDialog2(Context context, String message, String confirmText, String cancelText, String title,
                         SimpleDialogCallback callback, boolean... bigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.callback = callback;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.title = title;
        initLayout(bigLayout);
    }

    /**
     * Always non-cancelable, by back press and by outside touch, whatever the layout flags are.
     */
    public CustomDialog2(boolean centerContent, Context context, String message, String confirmText,
                         String cancelText, String title, SimpleDialogCallback callback, boolean... isBigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.callback = callback;
        this.centerContent = centerContent;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.title = title;
        initLayout(isBigLayout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Forces a single confirm button with centerContent on and turns off cancelling, so the
     * confirm button is the only control that closes it. The array goes as is to initLayout, which
     * also accepts null.
     */
    public CustomDialog2(Context context, String message, String confirmText, SimpleDialogCallback callback, boolean[] b) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.callback = callback;
        this.confirmText = confirmText;
        singleButton = true;
        centerContent = true;
        initLayout(b);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Single-button and non-cancelable, with dismissOnConfirm false. Pressing confirm only reaches
     * the callback, and the dialog stays up until the callback or other code dismisses it.
     */
    public CustomDialog2(Context context, String message, String confirmText, SimpleDialogCallback callback) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.callback = callback;
        this.confirmText = confirmText;
        singleButton = true;
        dismissOnConfirm = false;
        initLayout(null);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The big layout is chosen only for an array of length exactly one holding true; null, empty,
     * false or more than one element all give the normal layout. Example: (true) picks the big
     * layout, while (true, true) picks the normal one.
     */
    private void initLayout(boolean[] isBigLayout) {
        if (isBigLayout == null || isBigLayout.length != 1 || !isBigLayout[0]) {
            layoutId = ResUtil.getLayoutResId(context, "sw_dialog_custom");
        } else {
            bigLayout = true;
            layoutId = ResUtil.getLayoutResId(context, "sw_dialog_custom_big");
        }
    }

    /**
     * Both methods are empty so callers override only the ones they need; because the class is
     * abstract it must always be subclassed.
     */
    public abstract static class SimpleDialogCallback implements DialogCallback {

        @Override
        public void onCancel(View view) {

        }

        @Override
        public void onClick(View view) {

        }
    }

    private interface DialogCallback {

        void onCancel(View view);

        void onClick(View view);
    }

    /**
     * Any clicked view other than okButton counts as cancel. Cancel always dismisses before
     * calling onCancel. Confirm dismisses first only when dismissOnConfirm is set, then calls
     * onClick. With a null callback only the dismissal happens.
     */
    @Override
    public void onClick(View v) {
        if (v == okButton) {
            if (dismissOnConfirm) {
                dismiss();
            }
            if (callback != null) {
                callback.onClick(v);
            }
        } else {
            dismiss();
            if (callback != null) {
                callback.onCancel(v);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the window's own background so the theme background does not draw behind the
        // inflated layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(layoutId);

        // 确认按钮
        int ok = ResUtil.getWidgetId(context, "sw_id_dialog_custom_ensure");
        // These lookups only work after setContentView, and each cast assumes the id names a
        // TextView.
        okButton = (TextView) findViewById(ok);
        // An empty or null confirmText keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(confirmText)) {
            okButton.setText(confirmText);
        }

        // 内容
        int content = ResUtil.getWidgetId(context, "sw_id_dialog_custom_content");
        TextView contentView = (TextView) findViewById(content);
        if (centerContent) {
            contentView.setGravity(Gravity.START);
        }
        okButton.setOnClickListener(this);

        // 取消按钮
        int cancel = ResUtil.getWidgetId(context, "sw_id_dialog_custom_cancel");
        TextView cancelButton = (TextView) findViewById(cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // A GONE view receives no clicks, so in single-button mode only okButton reaches onClick.
        cancelButton.setOnClickListener(this);

        // 内容
        if (TextUtils.isEmpty(message)) {
            // Used when message is null or empty, so the content area is never blank.
            contentView.setText("无具体信息提示");
        } else {
            contentView.setText(message);
        }

        // 只显示确定按钮
        if (singleButton) {
            // Single-button mode also hides the divider line between the buttons and re-anchors
            // okButton.
            cancelButton.setVisibility(View.GONE);

            // 隐藏分割按钮的竖线
            int line = ResUtil.getWidgetId(context, "sw_id_dialog_view_center");
            findViewById(line).setVisibility(View.GONE);

            // 确保确定按钮水平居中
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) okButton.getLayoutParams();
            // Centers okButton and clears its right-parent alignment, since a rule value of 0
            // removes that rule. The cast assumes okButton sits in a RelativeLayout.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            okButton.setLayoutParams(params);
        }

        if (!TextUtils.isEmpty(title)) {
            int titleId = ResUtil.getWidgetId(context, "sw_id_dialog_custom_title");
            // The title view is looked up only when a title was given, and it is skipped when the
            // lookup returns -1.
            if (titleId != -1) {
                findViewById(titleId).setVisibility(View.VISIBLE);
                ((TextView) findViewById(titleId)).setText(title);
            }
        }

        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the dialog starts, so a rotation between shows is picked up; the normal
        // layout keeps the theme's sizing.
        if (bigLayout) {
            //设置背景透明
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int ori = getContext().getResources().getConfiguration().orientation; //获取屏幕方向

            // Size comes from the system display metrics while orientation comes from the context
            // configuration. Taking the long and short sides keeps the ratios independent of how
            // the metrics report width and height.
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            int screenHeight = dm.heightPixels;
            int screenWidth = dm.widthPixels;
            int longSide = Math.max(screenHeight, screenWidth);
            int shortSide = Math.min(screenHeight, screenWidth);
            int width;
            int height;

            // Example on a 1080x1920 screen: portrait gives width 918 (0.85 of the short side) and
            // height 1056. Landscape gives height 918 and width 864 (0.45 of the long side).
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                width = (int) (shortSide * 0.85f);
                height = (int) (longSide * 0.55f);
            } else {
                // 横屏与竖屏的长宽相反
                height = (int) (shortSide * 0.85f);
                width = (int) (longSide * 0.45f);
            }

            // Writing the attributes back here overrides the theme's window size for this show.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = width;
            lp.height = height;
            getWindow().setAttributes(lp);
        }
    }
}
