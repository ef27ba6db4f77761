/*
 * Decides where each navigation in SdkNetActivity's WebView goes. On the request overload, links
 * starting with alipay or weixin open in an external app through AlipayLauncher or WeChatLauncher.
 * URLs containing suwanclient or okgameclient go to the activity's handleJsUrl, and anything else
 * is loaded into the activity's webView. The String overload has no payment branch, and both
 * overloads return true, so WebView never follows a link by itself.
 */
package com.alrerix.clogic.in.sdknet;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.sx.activate.ToastUtils;

/**
 * SdkNetActivity 的 WebViewClient
 */
class SdkNetWebViewClient extends WebViewClient {

    final SdkNetActivity activity;

    SdkNetWebViewClient(SdkNetActivity activity) {
        this.activity = activity;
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

        String uri = request.getUrl().toString();
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + UrlLoadingWebViewClient.withoutQuery(uri));
        if (uri.startsWith("alipays:") ||
                uri.startsWith("alipay")) {
            try {
                // If posting or running the launcher throws here, a toast asks the user to install
                // Alipay, and true is still returned so the page does not load the link.
                activity.runOnUiThread(new AlipayLauncher(this, uri));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "请下载支付宝");
            }
            return true;
        } else if (uri.startsWith("weixin:") ||
                uri.startsWith("weixin")) {
            try {
                activity.runOnUiThread(new WeChatLauncher(this, uri));
            } catch (Exception e) {
                ToastUtils.showToast(activity, "请下载微信");
            }

            return true;
        }

        // These checks come after the payment prefixes, so a weixin link that also contains
        // okgameclient still goes to WeChat.
        if (uri.contains("suwanclient") || uri.contains("okgameclient")) {
            //处理js返回的url参数
            activity.handleJsUrl(uri);
            return true;
        }
        // Loading the URL explicitly and returning true keeps the page inside this WebView rather
        // than letting the system pick an app.
        activity.webView.loadUrl(uri);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // WebView calls this String overload before API 24, so on those releases alipay and weixin
        // links are loaded into the WebView.
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + UrlLoadingWebViewClient.withoutQuery(url));
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            //处理js返回的url参数
            activity.handleJsUrl(url);
            return true;
        }
        activity.webView.loadUrl(url);

        return true;
    }
}
