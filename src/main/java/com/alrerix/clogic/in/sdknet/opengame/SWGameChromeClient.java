/*
 * Chrome client for SWGameActivity's WebView that keeps the default alert handling.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * SWGameActivity 的 WebChromeClient
 */
class SWGameChromeClient extends WebChromeClient {

    final SWGameActivity activity;

    SWGameChromeClient(SWGameActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false leaves the alert to WebView, which shows its standard JavaScript dialog.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
