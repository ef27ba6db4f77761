/*
 * Shows a titled web page in a dialog that neither the back key nor an outside touch can close.
 * The back icon, through CloseClickListener, dismisses it. onCreate builds a CustomerServiceView,
 * sets its title, configures its WebView and then loads the url.
 */
package com.alrerix.sx.privacy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebPageDialog extends Dialog {

    /**
     * context
     */
    private final Context context;
    /**
     * title
     */
    private final String title;
    /**
     * url
     */
    private final String url;


    /**
     * 构造WebPageDialog类
     * @param context
     * @param title
     * @param url
     */
    public WebPageDialog(Context context, String title, String url) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        // The context is kept for onCreate, which builds the content view with it.
        this.context = context;
        this.title = title;
        this.url = url;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    /**
     * 配置 WebView 的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);

        settings.setSupportZoom(false);

        // With no cache, every opening fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setDomStorageEnabled(true);

        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A text zoom of 50 renders the page text at half its normal size.
        settings.setTextZoom(50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        CustomerServiceView customerServiceView = new CustomerServiceView(context);
        setContentView(customerServiceView);
        customerServiceView.titleView.setText(title);
        customerServiceView.backIcon.setOnClickListener(new CloseClickListener(this));
        configureWebView(customerServiceView.webView);
        // The page loads only after configureWebView has run, so those settings apply to this
        // load.
        customerServiceView.webView.loadUrl(url);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }
}
