/*
 * Web view client for the starter activity's page. Each error, certificate, authentication and
 * login callback first runs the default handling and then asks the activity to show its agree
 * dialog. Navigation requests whose URL contains either client marker go to the activity's
 * handleAgreeAction. Every other URL is loaded again in the activity's web view, so no navigation
 * is left to the WebView's own handling.
 */
package com.alrerix.clogic.in.task;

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

class StarterWebViewClient extends WebViewClient {
    final SWStarterActivity activity;

    StarterWebViewClient(SWStarterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
        activity.showAgreeDialog();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.i("xqx-test", "onReceivedError: ");
        activity.showAgreeDialog();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        activity.showAgreeDialog();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // This fires for any HTTP error status, including errors on subresources, so the dialog
        // can be requested more than once for a single page.
        super.onReceivedHttpError(view, request, errorResponse);
        Log.i("xqx-test", "onReceivedHttpError: ");
        activity.showAgreeDialog();
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        activity.showAgreeDialog();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default implementation cancels the load, so the page stops before the dialog is
        // requested.
        super.onReceivedSslError(view, handler, error);
        activity.showAgreeDialog();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // On API 21 and above, returning null lets the WebView fetch every resource itself; only
        // older versions go through the superclass.
        return Build.VERSION.SDK_INT < 21 ? super.shouldInterceptRequest(view, url) : null;
    }

    // Client scheme URLs are handed to the activity; all others load in the web view.
    @TargetApi(21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        // This is a substring match anywhere in the URL, so a query value containing either marker
        // is also passed to the activity.
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            activity.handleAgreeAction(url);
            // Returning true stops the WebView from loading the client link after the hand-off.
            return true;
        }
        activity.webView.loadUrl(url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
        String url = requestUrl;
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        // Same routing as the request-based overload, for platforms that call this String form.
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            activity.handleAgreeAction(url);
            return true;
        }
        activity.webView.loadUrl(url);
        return true;
    }
}
