/*
 * Shows a notice dialog that the user cannot cancel, with its body built by InfoView when onCreate
 * runs. The body starts with the built-in infoStr text and switches to content when content is
 * non-empty. Tapping the agree button passes the click to the optional ActionListener and then
 * dismisses the dialog. The setters only take effect once the dialog has been shown, because
 * infoView stays null until onCreate creates it.
 */
package com.alrerix.clogic.in.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

public class InfoDialog extends Dialog{
    /**
     * The view is built from this activity's application context, not from the dialog's own
     * context.
     */
    public final Activity activity;
    public ActionListener actionListener;
    public InfoView infoView;

    /**
     * Both hooks have empty bodies, so a subclass overrides only the ones it needs.
     */
    public abstract static class ActionListener {
        public void onClick(View view) {
        }

        public void onCancel(View view) {
        }
    }

    public String content;
    public final String infoStr ="设备权限，用于收集当前设备号等数据，提高您的账号安全，防止账号被恶意篡改盗号，以避免给您造成不必要的损失";

    public InfoDialog(final Activity activity, final ActionListener actionListener) {
        super(activity, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.activity = activity;
        this.actionListener = actionListener;
        // Back presses and outside touches are both blocked, so within this class the agree button
        // is what dismisses the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public InfoDialog(final Activity activity,String content, final ActionListener actionListener) {
        super(activity, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.activity = activity;
        this.actionListener = actionListener;
        this.content = content;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A transparent window background lets the rounded corners of InfoView's white drawable
        // show; it is set before super.onCreate.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        infoView = new InfoView(activity.getApplicationContext());
        setContentView(infoView);
        // The default text is applied first, then replaced below; a null or empty content leaves
        // the default in place.
        infoView.contentView.setText(infoStr);
        if (!TextUtils.isEmpty(content)) {
            infoView.contentView.setText(content);
        }

        infoView.agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onClick(view);
                }
                // Dismiss runs after the listener, and it also runs when no listener was given.
                dismiss();
            }
        });
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    /**
     * 改变内容，需放在show之后
     */
    public void setContent(String content) {
        // Null or empty input is ignored, so the current text stays.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Before the first show, infoView is null, so a call made that early is silently dropped.
        if (infoView != null) {
            infoView.contentView.setText(content);
        }
    }

    /**
     * 改变确认按钮文字，需放在show之后
     */
    public void setEnsureText(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (infoView != null) {
            infoView.agreeView.setText(content);
        }
    }

    /**
     * 修改标题
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (infoView != null) {
            infoView.titleView.setText(title);
        }
    }
}
