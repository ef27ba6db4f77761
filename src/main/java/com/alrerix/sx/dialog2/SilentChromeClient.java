/*
 * Chrome client for the exit dialog's WebView; it keeps the dialog and returns false from
 * onJsAlert, so the WebView handles alerts itself.
 */
package com.alrerix.sx.dialog2;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SilentChromeClient extends WebChromeClient {

    final ExitDialog exitDialog;


    SilentChromeClient(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
