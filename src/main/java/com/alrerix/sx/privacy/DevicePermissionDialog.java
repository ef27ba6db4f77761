/*
 * Shows a prompt built on SimpleMessageView that explains the device permission and reports the
 * user's choice to a ClickAdapter. The view is created only in onCreate, so the text setters
 * change it only once the dialog has been shown, and before that they return without effect. The
 * confirm button goes through DeviceAgreeClickListener to the adapter's onClick. The cancel button
 * goes through DeviceActionClickListener to onActionClick, and each closes the dialog afterwards.
 */
package com.alrerix.sx.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

public class DevicePermissionDialog extends Dialog {

    /**
     * Default body text, used whenever no non-empty custom text was passed in.
     */
    private final String message = "设备权限，用于收集当前设备号等数据，提高您的账号安全，防止账号被恶意篡改盗号，以避免给您造成不必要的损失";
    private String customMessage;
    private final Activity activity;
    private SimpleMessageView contentView;


    /**
     * 构造DevicePermissionDialog类用于设备权限弹窗。
     * SimpleMessageView中定义设备权限弹窗样式，该类中定义设备权限弹窗内容。
     * @param activity
     * @param content
     * @param clickAdapter
     */
    public DevicePermissionDialog(Activity activity, String content, ClickAdapter clickAdapter) {
        super(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.activity = activity;
        listener = clickAdapter;
        customMessage = content;
        // Neither the back key nor an outside touch closes it, so it closes only through its
        // button listeners.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 构造DevicePermissionDialog类用于设备权限弹窗。
     * SimpleMessageView中定义设备权限弹窗样式，该类中定义设备权限弹窗内容。
     * @param activity
     * @param clickAdapter
     */
    public DevicePermissionDialog(Activity activity, ClickAdapter clickAdapter) {
        super(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.activity = activity;
        // customMessage stays null here, so onCreate shows the default message.
        listener = clickAdapter;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    /**
     * 添加弹窗标题
     * @param string
     */
    public void setTitleText(String string) {
        // Empty text is ignored, and before onCreate contentView is null, so the call has no
        // effect.
        if (TextUtils.isEmpty(string)) return;
        if (contentView != null) contentView.titleView.setText(string);
    }


    /**
     * 添加确认按钮
     * @param text
     */
    public void setConfirmText(String text) {
        if (TextUtils.isEmpty(text)) return;
        if (contentView != null) contentView.confirmButton.setText(text);
    }


    /**
     * ClickAdapter
     */
    ClickAdapter listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A transparent window background lets the rounded white background that SimpleMessageView
        // draws act as the dialog's visible shape.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        contentView = new SimpleMessageView(activity.getApplicationContext());
        setContentView(contentView);
        // The default message is set first and is replaced only when customMessage is non-empty,
        // so null or empty text falls back to the default.
        contentView.contentView.setText(message);
        if (!TextUtils.isEmpty(customMessage)){
            contentView.contentView.setText(customMessage);
        }
        contentView.confirmButton.setOnClickListener(new DeviceAgreeClickListener(this));
        contentView.cancelButton.setOnClickListener(new DeviceActionClickListener(this));
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }


    /**
     * 设置设备权限弹窗展示的内容，内容为空时不做修改
     * @param message
     */
    public void setContentText(String message) {
        // Same rule as the other setters: empty text or a call made before onCreate leaves the
        // view unchanged.
        if (TextUtils.isEmpty(message)) return;
        if (contentView != null) contentView.contentView.setText(message);
    }

    private interface ClickHandler {

        void onClick(View v);

        void onActionClick(View v);
    }

    public static abstract class ClickAdapter implements ClickHandler {
        @Override
        public void onClick(View v) {

        }

        @Override
        public void onActionClick(View v) {

        }
    }
}
