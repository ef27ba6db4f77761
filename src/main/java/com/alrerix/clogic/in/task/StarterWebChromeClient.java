/*
 * Chrome client for the starter web view; returning false from onJsAlert leaves JavaScript alerts
 * to the WebView's default handling.
 */
package com.alrerix.clogic.in.task;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StarterWebChromeClient extends WebChromeClient {
    final SWStarterActivity activity;

    StarterWebChromeClient(SWStarterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
