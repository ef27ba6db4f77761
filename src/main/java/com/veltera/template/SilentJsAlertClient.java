/*
 * WebChromeClient for the starter activity's web view; it overrides only the JavaScript alert
 * hook.
 */
package com.veltera.template;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

//网页中有信息弹出时，不做处理
class SilentJsAlertClient extends WebChromeClient {
    final SWStarterActivity starterActivity;

    SilentJsAlertClient(SWStarterActivity activity) {
        this.starterActivity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning false tells WebView that this client did not handle the alert, so WebView's
        // default handling applies.
        return false;
    }
}
