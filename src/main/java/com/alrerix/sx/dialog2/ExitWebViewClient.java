/*
 * Routes navigation in the exit dialog's WebView and switches the dialog to its native confirm
 * layout on any load problem. Each error, authentication, certificate or login callback runs the
 * default handling and then calls showConfirmDialog, which ignores repeat calls. A navigation
 * whose URL contains either client marker becomes a command for handleUrlCommand; every other URL
 * is loaded again in the same WebView.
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

class ExitWebViewClient extends WebViewClient {

    /**
     * Through this reference the client uses the dialog's package-visible webView field,
     * handleUrlCommand and showConfirmDialog.
     */
    final ExitDialog exitDialog;


    ExitWebViewClient(ExitDialog exitDialogOld) {
        this.exitDialog = exitDialogOld;
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
        exitDialog.showConfirmDialog();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.i("webview-test", "onReceivedError: ");
        exitDialog.showConfirmDialog();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        exitDialog.showConfirmDialog();
    }

    /**
     * This callback also fires for sub-resources such as images, so a single failing asset is
     * enough to replace the page with the native prompt.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Log.i("webview-test", "onReceivedHttpError: ");
        exitDialog.showConfirmDialog();
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        exitDialog.showConfirmDialog();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the request, and then the page is swapped for the native
        // prompt.
        super.onReceivedSslError(view, handler, error);
        exitDialog.showConfirmDialog();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        // On API 21 and later, returning null lets the WebView fetch the resource itself; older
        // versions defer to the default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return super.shouldInterceptRequest(webView, s);
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Log.i("webview-test", "shouldOverrideUrlLoading: " + url);
        // A URL containing either client marker is treated as a command. Returning true stops
        // the WebView from loading it.
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            exitDialog.handleUrlCommand(url);
            return true;
        } else {
            // Other URLs are started again through loadUrl, and true cancels the original
            // navigation so the page is not loaded twice.
            exitDialog.webView.loadUrl(url);
            return true;
        }
    }

    /**
     * Pre-API-21 variant with the same routing; keep its markers in step with the request-based
     * overload.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.i("webview-test", "shouldOverrideUrlLoading: " + url);
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            exitDialog.handleUrlCommand(url);
            return true;
        } else {
            exitDialog.webView.loadUrl(url);
            return true;
        }
    }
}
