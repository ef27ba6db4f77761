/*
 * Opens a payment URL in whichever external app handles it, by starting an ACTION_VIEW intent from
 * the client's activity. SdkNetWebViewClient posts it with runOnUiThread when a link starts with
 * alipay.
 */
package com.alrerix.clogic.in.sdknet;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class AlipayLauncher implements Runnable {

    final SdkNetWebViewClient webViewClient;
    final String url;

    AlipayLauncher(SdkNetWebViewClient webViewClient, String url) {
        this.webViewClient = webViewClient;
        this.url = url;
    }

    @Override
    public void run() {
        // 发送支付宝请求
        Log.i("xqx-test", "调起支付宝: ");
        // Uri.parse keeps the URL exactly as received, and the system decides which app handles
        // its scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        webViewClient.activity.startActivity(intent);
    }
}
