/*
 * Routes navigation in SWGameActivity's WebView. URLs containing suwanclient or okgameclient go to
 * the activity's handleJsUrl, any other URL is loaded into the activity's webView, and both
 * overloads return true so WebView never follows a link itself. There is no alipay or weixin
 * branch, so such links are loaded into the WebView too. The two error callbacks add log lines;
 * the other callbacks keep the WebViewClient defaults.
 */
package com.alrerix.clogic.in.sdknet.opengame;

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
 * SWGameActivity 的 WebViewClient
 */
class SWGameWebViewClient extends WebViewClient {

    final SWGameActivity activity;

    SWGameWebViewClient(SWGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // The default implementation cancels the request, so no client certificate is sent.
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload runs on API 23 and later, and the log line leaves out the request and
        // error details.
        super.onReceivedError(view, request, error);
        Log.i("xqx-test", "onReceivedError: ");
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The default cancels the authentication, so pages behind HTTP auth do not load.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Only the event is logged; the response status is not read.
        Log.i("xqx-test", "onReceivedHttpError: ");
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default cancels the request, so a page with a certificate error does not load.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Below API 21 the inherited interception runs; from 21 on, null lets WebView fetch the
        // resource itself.
        if (Build.VERSION.SDK_INT < 21)
            return super.shouldInterceptRequest(view, url);
        return null;
    }

    @TargetApi(21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        // true 接受并处理
        // false 由 WebView 自行加载
        String uri = request.getUrl().toString();
        // The whole URL is logged including its query, whereas SdkNetWebViewClient strips the
        // query with withoutQuery.
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + uri);

        if (uri.contains("suwanclient") || uri.contains("okgameclient")) {
            //处理js返回的url参数
            activity.handleJsUrl(uri);
            return true;

        }
        // Loading the URL explicitly and returning true keeps the navigation inside this WebView.
        activity.webView.loadUrl(uri);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // WebView calls this String overload before API 24, and its routing matches the request
        // overload.
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            //处理js返回的url参数
            activity.handleJsUrl(url);
            return true;
        }
        activity.webView.loadUrl(url);

        return true;

    }
}
