/*
 * Shows a game-exit prompt as a web page inside a dialog, and swaps in a native confirm layout
 * when the page cannot load. onCreate builds a ScaledWebView, and setupWebView configures it and
 * loads a page whose address depends on app meta-data and debug mode. The page answers by
 * navigating to command URLs, which ExitWebViewClient passes to handleUrlCommand; load failures
 * make that client call showConfirmDialog instead. Both paths end in the same ExitListener calls:
 * exit reports onClick and leaves closing to the caller, while cancel dismisses the dialog and
 * then reports onCancel.
 */
package com.alrerix.sx.dialog2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.ResUtil;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.webview.ScaledWebView;

/**
 * 显示退出游戏
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final ExitListener listener;
    /**
     * Guards showConfirmDialog so the fallback layout is built once even when several error
     * callbacks fire for one page load; nothing resets it.
     */
    private boolean confirmShown = false;
    private ScaledWebView contentView;
    private TextView ensureButton;
    //显示webview
    WebView webView;
    /**
     * Created at construction, before onCreate attaches it, with a reference back to this dialog
     * so it can call showConfirmDialog and handleUrlCommand.
     */
    WebViewClient webViewClient = new ExitWebViewClient(this);

    public ExitDialog(Context context, ExitListener listener) {
        // Uses the Material no-action-bar dialog theme on API 21 and later, and the older platform
        // dialog theme below that.
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the ensure button is matched; any other view, such as the fallback cancel button,
        // takes the cancel path. Confirming does not dismiss, so the dialog stays open unless the
        // listener closes it.
        if (view == ensureButton) {
            if (this.listener != null) {
                this.listener.onClick(view);
            }
        } else {
            dismiss();
            if (this.listener != null) {
                this.listener.onCancel(view);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A transparent window background leaves only the page or the custom layout visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        contentView = new ScaledWebView(this.context);
        this.setContentView(contentView);
        // setupWebView reads this field, so it must be assigned before that call.
        webView = contentView.webView;
        setupWebView();
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);

    }

    final void showConfirmDialog() {
        if (confirmShown) {
            return;
        }
        confirmShown = true;

        // Replaces the WebView content with a native layout looked up by resource name at runtime;
        // ensureButton stays null until this runs, so onClick cannot match it before the fallback
        // is shown.
        int layoutRes = ResUtil.getLayoutResId(this.context, "sw_dialog_custom");
        setContentView(layoutRes);
        ensureButton = (TextView) findViewById(ResUtil.getWidgetId(this.context, "sw_id_dialog_custom_ensure"));

        ensureButton.setText("确 定");
        ((TextView) findViewById(ResUtil.getWidgetId(this.context, "sw_id_dialog_custom_content"))).setText("是否退出游戏？");

        ensureButton.setOnClickListener(this);
        TextView cancelButton = (TextView) findViewById(ResUtil.getWidgetId(this.context, "sw_id_dialog_custom_cancel"));
        cancelButton.setText("取 消");
        cancelButton.setOnClickListener(this);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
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
        //将图片调整到适合webView的大小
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
        webView.setWebChromeClient(new SilentChromeClient(this));

        // The session parameters reach the page as one JSON query value.
        String paramJson = SdkSession.getInstance().getParamsJson();
        String url = String.format("https://sdk-h5.portal.example/h5sdk/index.html?type=swExit&rebateOpen=false&param=%s", Uri.encode(paramJson));//默认值

        String metaValue = AppMetaData.getMetaValue(context, "SW_Rebate_Open");
        // Rebate mode is chosen only when the meta-data value is exactly the string true; a
        // missing or different value keeps the default address.
        if ("true".equals(metaValue)) {
            url = String.format("https://sdk-h5.portal.example/h5sdk/index.html?type=swExit&rebateOpen=true&param=%s", paramJson);
        }

        // Debug mode inserts a test path segment, so /h5sdk/index.html becomes
        // /h5sdk/test/index.html.
        if (AppMetaData.isDebugMode(context)) {
            url = url.replace("/h5sdk/", "/h5sdk/test/");
        }

        webView.loadUrl(url);
        Logger.logDebug("open url -> " + url);
    }

    /**
     * 处理web命令
     */
    final void handleUrlCommand(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Commands take the form marker:name?args, and the name is the text between the first
        // colon and the first question mark; for example, suwanclient:cancel?x=1 gives cancel. A
        // URL that lacks either character is ignored.
        if (url.contains(":") && url.contains("?")) {
            String methodName = url.substring(url.indexOf(":") + 1, url.indexOf("?"));
            switch (methodName) {
                case "exit": // 退出游戏
                    if (this.listener != null) {
                        this.listener.onClick(webView);
                    }
                    break;
                // Mirrors the native cancel button by dismissing first and then notifying, with
                // the WebView passed as the source view.
                case "cancel": // 取消关闭
                    dismiss();
                    if (this.listener != null) {
                        this.listener.onCancel(webView);
                    }
                    break;
                default:
                    // Unknown names are only logged and have no other effect.
                    Log.e("调用无效的方法名=", methodName);
                    break;
            }
        }
    }

    private interface ExitCallback {
        /**
         * 统一事件监听方法
         */
        void onClick(View v);

        void onCancel(View view);
    }


    /**
     * Empty defaults let callers override only the events they need; the interface is private, so
     * this class is the public way to listen.
     */
    public static abstract class ExitListener implements ExitCallback {

        @Override
        /*
         * 统一事件监听方法
         */
        public void onClick(View v) {
        }

        @Override
        public void onCancel(View view) {
        }

    }



}
