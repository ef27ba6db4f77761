/*
 * Shows the privacy-consent dialog built on a PrivacyView, with agree and refuse buttons and two
 * tappable links in the body text. onCreate sets the built-in notice, or the app metadata value
 * SW_INFO_TEXT when that value is non-empty. It wires the agree and refuse buttons to listeners
 * that call the callback's onClick or onRefuse and then dismiss the dialog. The two link listeners
 * call showUserAgreement and showPrivacyPolicy. Each reads a URL from app metadata, falls back to
 * a built-in address, and opens the page in a WebDialog over the same activity.
 */
package com.alrerix.sx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import com.alrerix.sx.activate.AppMetaData;

public class PrivacyDialog extends Dialog {
    private interface PrivacyCallback {
        void onRefuse(View view);
        void onClick(View view);
    }
    /**
     * The two bracketed titles in this text are the same strings passed to setTwoLinks below.
     */
    private final String privacyText="个人信息保护指引\n\n" +
            "欢迎下载本游戏，我们非常重视个人信息和隐私保护。请在使用我们的服务前，详细阅读并同意《用户协议》和《隐私政策》\n\n"+
            "为了提供完整的游戏体验，我们会想您申请必须的权限和信息。您可选择同意或拒绝，拒绝可能会导致游戏体验异常。权限和信息包括:\n\n"+
            "存储权限:目的为了实现账号、图片的缓存和使用\n\n"+
            "设备信息∶读取AndroidID、硬件序列号、IMEI、手机号、OAID、Mac地址信息，目的为保护账号安全\n\n"+
            "";

    private final Activity activity;
    /**
     * Package-private so the agree and refuse listeners can read it. If null, both buttons do
     * nothing.
     */
    PrivacyDefaultCallback listener;

    /**
     * The theme is chosen the same way as in DevicePermissionDialog.
     */
    public PrivacyDialog(final Activity activity, PrivacyDefaultCallback listener) {
        super(
                activity,
                Build.VERSION.SDK_INT >= 21 ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog
        );

        this.activity = activity;
        this.listener = listener;

        // Unlike the device dialog, back can cancel this one. Cancelling that way calls neither
        // callback method, because no cancel listener is set here.
        setCancelable(true);   //窗口有无取消效果
        setCanceledOnTouchOutside(false);  //边际点击事件
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState){
        //设置背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        super.onCreate(savedInstanceState);
        PrivacyView privacyView = new PrivacyView(activity.getApplicationContext());
        setContentView(privacyView);

        String tvCon = privacyText;
        privacyView.contentView.setText(tvCon);

        // Metadata text, when non-empty, replaces the built-in notice.
        String privacyContent = AppMetaData.getMetaValue(getContext(), "SW_INFO_TEXT");
        if(!TextUtils.isEmpty(privacyContent)){
            privacyView.contentView.setText(privacyContent);
        }

        privacyView.agreeButton.setOnClickListener(new PrivacyConfirmClickListener(this));

        privacyView.refuseButton.setOnClickListener(new PrivacyRefuseClickListener(this));

        // Runs after the final text is set, so the links are applied to whichever text is actually
        // shown.
        LinkTextHelper.getInstance().setTwoLinks(
                privacyView.contentView,
                "《用户协议》",
                new UserAgreementClickListener(this),
                "《隐私政策》",
                new PrivacyPolicyClickListener(this)
                );
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }
    /**
     * Package-private so PrivacyPolicyClickListener can call it. A missing or empty
     * SW_PrivacyPolicy value falls back to the built-in address.
     */
    final void showPrivacyPolicy(){
        String string = AppMetaData.getMetaValue(activity, "SW_PrivacyPolicy");
        if(TextUtils.isEmpty(string)){
            string = "https://sdk.example/html/PrivacyPolicy.html";
        }
        showWebPage("隐私政策", string);
    }
    private void showMiPrivacyPolicy(){
        showWebPage("小米游戏服务隐私政策", "https://privacy.mi.com/xiaomigame-sdk/zh_CN/");
    }
    /**
     * Package-private so UserAgreementClickListener can call it. A missing or empty
     * SW_UserAgreement value falls back to the built-in address.
     */
    final void showUserAgreement(){
        String string = AppMetaData.getMetaValue(activity, "SW_UserAgreement");
        if(TextUtils.isEmpty(string)){
            string = "https://sdk.example/html/UserAgreement.html";
        }
        showWebPage("注册协议", string);
    }
    /**
     * Creates and shows a new WebDialog on the activity on every call.
     */
    private void showWebPage(String title, String url) {
        new WebDialog(this.activity, title, url).show();
    }
    /**
     * The empty default bodies let callers override only onClick or onRefuse.
     */
    public static abstract class PrivacyDefaultCallback implements PrivacyCallback{
        @Override
        public void onRefuse(View view){

        }

        @Override
        public void onClick(View view){

        }
    }
}
