/*
 * Routes page navigation for the NoticeDialog web view and closes the dialog on failure.
 * Navigations whose URL contains suwanclient go to controller.handleUrlCommand, and any other URL
 * is loaded into controller.webView. Load errors, HTTP errors, SSL errors and authentication,
 * login or client certificate requests each run the default handling and then call
 * controller.dismissAndNotify.
 */
package com.alrerix.sx.dialog2;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Webview导航监听
 */
class WebNavigationClient extends WebViewClient {

    final NoticeDialog controller;

    WebNavigationClient(NoticeDialog controller) {
        this.controller = controller;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // On API 21 and later this returns null, which lets WebView fetch the resource itself;
        // below that the default implementation decides.
        return Build.VERSION.SDK_INT < 21 ? super.shouldInterceptRequest(view, url) : null;
    }

    /**
     * WebView calls this String overload on older platforms and the WebResourceRequest overload
     * from API 24, so both carry the same routing.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        // Command URLs go to the controller and return true, so WebView does not load them too. All
        // other URLs are loaded into controller.webView and the original navigation is cancelled.
        if (url.contains("suwanclient")) {
            controller.handleUrlCommand(url);
        } else {
            controller.webView.loadUrl(url);
            return true;
        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        if (url.contains("suwanclient")) {
            controller.handleUrlCommand(url);
        } else {
            controller.webView.loadUrl(url);
            return true;
        }

        return true;
    }

    /**
     * Reported for subresources as well as the main page, so one failed resource closes the
     * dialog.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.i("xqx-test", "onReceivedError: ");
        controller.dismissAndNotify();
    }

    /**
     * Any HTTP error status on any resource, not only the main page, dismisses the dialog.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Log.i("xqx-test", "onReceivedHttpError: ");
        controller.dismissAndNotify();
    }

    /**
     * The default handling cancels the load before the dialog is dismissed.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        controller.dismissAndNotify();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        controller.dismissAndNotify();
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        controller.dismissAndNotify();
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
        controller.dismissAndNotify();
    }
}
