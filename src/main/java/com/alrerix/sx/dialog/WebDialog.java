/*
 * Modal dialog that shows a title and a web page loaded from a URL. The constructor picks the
 * theme and makes the dialog non-cancelable. onCreate builds a WebDialogContent view, sets its
 * title, wires the close button, configures the WebView and loads the URL.
 */
package com.alrerix.sx.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebDialog extends Dialog {
    private final String url;
    private final String message;
    private final Context context;

    public WebDialog(final Context context, final String message, final String url){
        // Uses the Material dialog theme without an action bar on API 21 and later, and the older
        // dialog theme otherwise.
        super(context, Build.VERSION.SDK_INT >= 21? android.R.style.Theme_Material_Dialog_NoActionBar:android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.url = url;

        // Back presses and touches outside do not close the dialog, which leaves the close
        // button's DismissClickListener as the way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page. The cache is bypassed, so each load
        // fetches from the network, and text is scaled to 50 percent.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        settings.setTextZoom(50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window draws no background of its own behind the
        // content's rounded white background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);

        WebDialogContent dialogContent = new WebDialogContent(context);
        setContentView(dialogContent);

        dialogContent.titleView.setText(message);
        dialogContent.closeButton.setOnClickListener(new DismissClickListener(this));
        configureWebView(dialogContent.webView);
        dialogContent.webView.loadUrl(url);

        Window window = getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }
}
