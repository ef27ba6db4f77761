/*
 * Shows an announcement page full-screen in a WebView dialog and reports back when the page asks
 * to close. onCreate builds a ScaledWebView, setupWebView configures it and loads an address
 * chosen from app meta-data, and onStart stretches the window to the display size. The page closes
 * the dialog by navigating to a command URL; handleUrlCommand recognises only noticeEnsure, which
 * goes through dismissAndNotify, and the listener hears of the close through onCancel.
 */
package com.alrerix.sx.dialog2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.webview.ScaledWebView;

/**
 * @description 显示公告,公告的内容是webview
 */
public class NoticeDialog extends Dialog {

    private final Context context;
    private final NoticeListener listener;
    private ScaledWebView contentView;
    //显示webview
    WebView webView;
    /**
     * Created at construction with a reference back to this dialog, before onCreate attaches it to
     * the WebView.
     */
    WebViewClient webViewClient = new WebNavigationClient(this);

    public NoticeDialog(Context context, NoticeListener listener) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        contentView = new ScaledWebView(getContext());
        this.setContentView(contentView);
        // setupWebView uses this field, so it must be assigned before that call.
        webView = contentView.webView;
        setupWebView();
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //设置为全屏
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        //设置window属性
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Size comes from the system display metrics rather than the activity window, so on a 1080
        // by 2340 display the window is set to exactly 1080 by 2340 pixels.
        attributes.width = (int) (screenWidth );
        attributes.height = screenHeight;
        getWindow().setAttributes(attributes);
    }


    @SuppressLint("SetJavaScriptEnabled")//全局的警告屏蔽，放在类的前面，只是屏蔽了类的警告，其他位置的方法还是会警告(以黄色显示)
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("h5-swgame");

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new JsAlertChromeClient(this));

        String paramJson = SdkSession.getInstance().getParamsJson();

        String metaValue = AppMetaData.getMetaValue(getContext(), "SW_Rebate_Open");
        // A meta-data value of exactly true selects the rebate form of the address; each template
        // keeps a %s slot for the parameters.
        String url = "true".equals(metaValue) ? "https://sdk-h5.portal.example/h5sdk/index.html?type=notice241206&rebateOpen=true&param=%s"
                : "https://sdk-h5.portal.example/h5sdk/index.html?type=notice241206&rebateOpen=false&param=%s";
        String gameCpId = AppMetaData.getMetaValue(getContext(), "SW_CP_ID");
        // A non-empty SW_CP_ID overrides that choice: the address then always carries
        // rebateOpen=true plus the game id, whatever the rebate flag says.
        url = TextUtils.isEmpty(gameCpId) ? url : "https://sdk-h5.portal.example/h5sdk/index.html?type=notice241206&rebateOpen=true&gamecpid=" + gameCpId + "&param=%s";
        //拼接参数
        String params = String.format(url, Uri.encode(paramJson));
        // By this point the %s slot holds the URL-encoded session JSON, so {"a":1} becomes
        // %7B%22a%22%3A1%7D. Debug mode then points at the test copy of the page by inserting a
        // test path segment.
        if (AppMetaData.isDebugMode(getContext())) {
            params = params.replace("/h5sdk/", "/h5sdk/test/");
        }

        webView.loadUrl(params);
        Logger.logDebug("open url -> " + params);
    }

    /**
     * 处理web命令
     */
    final void handleUrlCommand(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Commands follow marker:name?args, and the name is cut between the first colon and the
        // first question mark; a URL that lacks either character is ignored.
        if (url.contains(":") && url.contains("?")) {
            String methodName = url.substring(url.indexOf(":") + 1, url.indexOf("?"));
            switch (methodName) {
                // Confirming the notice closes the dialog and notifies the listener in one step.
                case "noticeEnsure": {
                    dismissAndNotify();
                    break;
                }
                default: {
                    Log.e("调用无效的方法名=", methodName);
                    break;
                }
            }
        }
    }

    /**
     * 关闭公告并通知监听
     */
    final void dismissAndNotify() {
        // Dismissing before the callback means the dialog is already closed when the listener
        // runs.
        dismiss();
        if (listener != null) {
            // onCancel is the callback fired here; onEnsure is not called anywhere in this class.
            listener.onCancel();
        }
    }

    private interface NoticeCallback {
        /**
         * 统一事件监听方法
         */
        void onEnsure();

        void onCancel();
    }

    /**
     * Empty defaults let callers override only what they need; the callback interface itself is
     * private.
     */
    public static abstract class NoticeListener implements NoticeCallback {
        @Override
        /*
         * 统一事件监听方法
         */
        public void onEnsure() {
        }

        @Override
        public void onCancel() {
        }
    }
}
