/*
 * Shows the privacy consent dialog and reports agree or decline to a ClickAdapter. onCreate builds
 * a PrivacyPolicyContentView and picks its body text. It wires the two buttons to
 * PrivacyConfirmClickListener and PrivacyActionClickListener and hands the text to LinkTextHelper
 * with the two bracketed titles. Those link listeners call showUserAgreement or showPrivacyPolicy,
 * which open a WebPageDialog on top while this dialog stays showing.
 */
package com.alrerix.sx.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.LinkTextHelper;

public class PrivacyPolicyDialog extends Dialog {

    /**
     * Default body text. It contains the two bracketed titles that onCreate passes to
     * linkTwoTexts.
     */
    private final String agreementText = "请您在使用本游戏前充分阅读 《注册协议》 《隐私政策》 各条款，了解我们对您的个人信息的处理规则及申请权限的目的。" +
            "点击“同意”按钮代表您已同意前述协议及本指引。\n" +
            "在您使用游戏服务的过程中，我们可能会申请【存储(相册)权限用于缓存相关文件。手机(访问设备状态信息)权限用于优化分析归类用户来源】为您实现相关功能。" +
            "\n上述权限均不会默认或强制开启收集信息。";
    private final Activity activity;


    /**
     * 构造PrivacyPolicyDialog类，初始化隐私协议弹窗参数，确定弹窗展示类型
     * @param activity
     * @param clickAdapter
     */
    public PrivacyPolicyDialog(Activity activity, ClickAdapter clickAdapter) {
        super(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.activity = activity;
        listener = clickAdapter;
        // The back key may close it, but touches outside the card do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * ClickAdapter
     */
    ClickAdapter listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        PrivacyPolicyContentView privacyPolicyContentView = new PrivacyPolicyContentView(activity.getApplicationContext());
        setContentView(privacyPolicyContentView);
        // The SWChannelInfoStr meta value, when non-empty, replaces the default text in full.
        String channelInfoStr = AppMetaData.getMetaValue(getContext(),"SWChannelInfoStr");
        if (!TextUtils.isEmpty(channelInfoStr)) {
            privacyPolicyContentView.contentView.setText(channelInfoStr);
        }else{
            privacyPolicyContentView.contentView.setText(agreementText);
        }
        privacyPolicyContentView.agreeButton.setOnClickListener(new PrivacyConfirmClickListener(this));
        privacyPolicyContentView.disagreeButton.setOnClickListener(new PrivacyActionClickListener(this));
        // This is called after the body text is chosen, so it receives the view holding its final
        // text.
        LinkTextHelper.getInstance().linkTwoTexts(privacyPolicyContentView.contentView, "《注册协议》", new UserAgreementLinkListener(this), "《隐私政策》", new PrivacyPolicyLinkListener(this));
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    /**
     * 隐私协议弹窗中点击隐私政策展示网页内容的点击逻辑的实现方法
     */
    void showPrivacyPolicy() {
        // An empty or missing SW_PrivacyPolicy meta value falls back to a built-in address.
        String swprivacyPolicy = AppMetaData.getMetaValue(activity, "SW_PrivacyPolicy");
        openWebPage("隐私政策", TextUtils.isEmpty(swprivacyPolicy) ? "https://legal.example/PrivacyPolicy.html" : swprivacyPolicy);
    }


    /**
     * 隐私协议弹窗中点击用户协议展示网页内容的点击逻辑的实现方法
     */
    void showUserAgreement() {
        // The same fallback rule applies to the SW_UserAgreement meta value.
        String swuserAgreement = AppMetaData.getMetaValue(activity, "SW_UserAgreement");
        openWebPage("注册协议", TextUtils.isEmpty(swuserAgreement) ? "https://legal.example/UserAgreement.html" : swuserAgreement);
    }

    /**
     * 隐私协议弹窗中点击网页内容展示网页内容的点击逻辑的实现方法
     */
    private void openWebPage(String title, String url) {
        // Each call creates and shows a new WebPageDialog, so repeated clicks stack separate
        // pages.
        WebPageDialog dialog = new WebPageDialog(activity, title, url);
        dialog.show();
    }


    private interface ClickHandler {

        void onClick(View v);

        void onActionClick(View v);
    }

    /**
     * Both callbacks default to no-ops, so callers override only the ones they need.
     */
    public static abstract class ClickAdapter implements ClickHandler {
        @Override
        public void onClick(View v) {
        }

        @Override
        public void onActionClick(View v) {
        }
    }
}
