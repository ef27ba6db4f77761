/*
 * Chrome client set on the activity's WebView; returning false from the alert hook leaves
 * JavaScript alerts to WebView's default handling.
 */
package com.alrerix.clogic.in.sdknet;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JsAlertChromeClient extends WebChromeClient {
    public JsAlertChromeClient(SdkNetActivity activity) {

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

}
