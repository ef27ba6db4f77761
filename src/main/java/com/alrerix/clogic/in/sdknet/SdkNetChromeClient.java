/*
 * Chrome client for SdkNetActivity's WebView that keeps the default alert handling.
 */
package com.alrerix.clogic.in.sdknet;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SdkNetChromeClient extends WebChromeClient {

    final SdkNetActivity activity;

    SdkNetChromeClient(SdkNetActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false tells WebView the client did not handle the alert, so WebView shows its own
     * JavaScript alert dialog.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
