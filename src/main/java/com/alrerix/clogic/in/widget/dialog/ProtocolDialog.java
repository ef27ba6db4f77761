/*
 * Shows a dialog that the user cannot cancel, loading url into a WebView inside ProtocolView
 * beneath the given title. The back icon is the control in this class that dismisses it. WebView
 * settings are applied before loadUrl, so the first page load already uses them.
 */
package com.alrerix.clogic.in.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ProtocolDialog extends Dialog{

    public final String title;
    public final String url;
    public final Context mContext;

    public ProtocolDialog(Context context, String title, String url) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        this.title = title;
        this.url = url;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A transparent window background lets ProtocolView's rounded white corners show; it is
        // set before super.onCreate.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        ProtocolView protocolView = new ProtocolView(mContext);
        setContentView(protocolView);

        protocolView.titleView.setText(title);
        protocolView.protocolBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Settings must be in place before loadUrl, or the first load would run with WebView
        // defaults.
        initWebView(protocolView.contentWebView);
        protocolView.contentWebView.loadUrl(url);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    /**
     * 初始化webview
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on for pages that depend on scripts and local
        // storage. LOAD_NO_CACHE makes each open fetch the page again instead of reading a cached
        // copy.
        webSettings.setJavaScriptEnabled(true); //js
        webSettings.setSupportZoom(false); //缩放
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //缓存
        webSettings.setDomStorageEnabled(true);  //本地存储
        webView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        // Page text is drawn at 50 percent of its normal size.
        webSettings.setTextZoom(50);
    }

}
