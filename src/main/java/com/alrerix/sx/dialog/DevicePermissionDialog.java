/*
 * Shows a dialog built on a DeviceView that explains why device data is requested, and that back
 * or outside taps cannot close. The constructors store the activity, the callback and an optional
 * message. onCreate builds the view and sets either the built-in explanation or the supplied
 * message. It then wires the confirm button to DeviceConfirmClickListener, which calls the
 * callback's onClick and dismisses the dialog. setTitle, setContent and setConfirmText only take
 * effect once onCreate has created the view.
 */
package com.alrerix.sx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

public class DevicePermissionDialog extends Dialog {
    private interface DeviceCallback {
        void onRefuse(View view);
        void onClick(View view);
    }
    private final String permissionText="设备权限，用于收集当前设备号等数据，提高您的账号安全，防止账号被恶意篡改盗号，以避免给您造成不必要的损失";

    private final Activity activity;
    /**
     * Package-private so DeviceConfirmClickListener can read it. If null, the confirm button does
     * nothing.
     */
    DeviceDefaultCallback listener;
    /**
     * Optional replacement for the body text; null or empty keeps the built-in explanation.
     */
    private String message;

    public DevicePermissionDialog(Activity activity, DeviceDefaultCallback listener) {
        super(
                activity,
                Build.VERSION.SDK_INT >= 21 ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog
        );

        this.activity = activity;
        this.listener = listener;

        setCancelable(false);   //窗口有无取消效果
        setCanceledOnTouchOutside(false);  //边际点击事件
    }

    public DevicePermissionDialog(Activity activity, String msg, DeviceDefaultCallback listener) {
        super(
                activity,
                Build.VERSION.SDK_INT >= 21 ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog
        );

        this.activity = activity;
        this.listener = listener;
        this.message = msg;

        setCancelable(false);   //窗口有无取消效果
        setCanceledOnTouchOutside(false);  //边际点击事件
    }
    /**
     * Null until onCreate runs, so the setters below do nothing if they are called before the
     * dialog is shown.
     */
    private DeviceView contentView;
    public void setTitle(String title){
        if(TextUtils.isEmpty(title))return;
        if(this.contentView != null){
            this.contentView.titleView.setText(title);
        }
    }

    public void setContent(String content){
        if(TextUtils.isEmpty(content))return;
        if(this.contentView != null){
            this.contentView.contentView.setText(content);
        }
    }

    public void setConfirmText(String text){
        if(TextUtils.isEmpty(text))return;
        if(this.contentView != null){
            this.contentView.agreeButton.setText(text);
        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState){
        //设置背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        super.onCreate(savedInstanceState);
        contentView = new DeviceView(activity.getApplicationContext());
        setContentView(contentView);

        String title = permissionText;
        contentView.contentView.setText(title);


        // A non-empty message replaces the default text set just above it.
        if(!TextUtils.isEmpty(message)){
            contentView.contentView.setText(message);
        }

        contentView.agreeButton.setOnClickListener(new DeviceConfirmClickListener(this));

        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    /**
     * The empty default bodies let callers override only the callback method they need.
     */
    public static abstract class DeviceDefaultCallback implements DeviceCallback{
        @Override
        public void onRefuse(View view){

        }

        @Override
        public void onClick(View view){

        }
    }
}
