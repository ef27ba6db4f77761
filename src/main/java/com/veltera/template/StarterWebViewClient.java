/*
 * WebView client for the starter activity. It shows the activity's agreement dialog whenever
 * loading hits a general error, an HTTP error or an SSL error, or meets an auth, login or
 * client-certificate request. URL loading is split: a link whose text contains either client
 * marker goes to handleAgreementCall, and every other link is loaded into the activity's webView.
 * The two shouldOverrideUrlLoading overloads carry the same logic, one for the request-based API
 * 21 callback and one for the older string-based callback.
 */
package com.veltera.template;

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
    final SWStarterActivity starterActivity;

    StarterWebViewClient(SWStarterActivity activity) {
        this.starterActivity = activity;
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        // super runs first, so the default handling of the certificate request happens before the
        // dialog is shown.
        super.onReceivedClientCertRequest(webView, clientCertRequest);
        this.starterActivity.showAgreementDialog();
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        Log.i("dbg-test", "onReceivedError: ");
        this.starterActivity.showAgreementDialog();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        this.starterActivity.showAgreementDialog();
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // Called for any response with status 400 or above, whether for the main page or a
        // subresource, and each such response shows the dialog.
        Log.i("dbg-test", "onReceivedHttpError: ");
        this.starterActivity.showAgreementDialog();
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, @Nullable String account, String args) {
        super.onReceivedLoginRequest(webView, realm, account, args);
        this.starterActivity.showAgreementDialog();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The default handler cancels the load, so the page does not continue over the failing
        // connection before the dialog appears.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        this.starterActivity.showAgreementDialog();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Either branch yields null here, because the base method returns null by default; null
        // lets the WebView fetch the resource normally.
        return Build.VERSION.SDK_INT < 21 ? super.shouldInterceptRequest(webView, url) : null;
    }

    @Override
    @TargetApi(21)
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        Log.i("dbg-test", "shouldOverrideUrlLoading: " + uri);
        // Client links go to the activity; every other link is loaded in the starter's own web view.
        if (uri.contains("suwanclient") || uri.contains("okgameclient")) {
            this.starterActivity.handleAgreementCall(uri);
        } else {
            // Returning true after an explicit loadUrl keeps the WebView from also navigating on
            // its own.
            this.starterActivity.webView.loadUrl(uri);
            return true;
        }
        // Returning true stops the WebView from also following the client link after the activity
        // has handled it.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.i("dbg-test", "shouldOverrideUrlLoading: " + url);
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            this.starterActivity.handleAgreementCall(url);
        } else {
            this.starterActivity.webView.loadUrl(url);
            return true;
        }
        return true;
    }
}
