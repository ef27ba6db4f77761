/*
 * A WebChromeClient for the NoticeDialog web view that declines to handle JavaScript alerts,
 * returning false so WebView applies its default alert behaviour.
 */
package com.alrerix.sx.dialog2;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * JS弹框监听器
 */
class JsAlertChromeClient extends WebChromeClient {
    final NoticeDialog controller;

    JsAlertChromeClient(NoticeDialog controller) {
        this.controller = controller;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        return false;
    }
}
