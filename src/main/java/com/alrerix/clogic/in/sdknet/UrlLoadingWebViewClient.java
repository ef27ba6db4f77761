/*
 * Decides every navigation in the SdkNetActivity WebView. URLs with either payment-app scheme
 * prefix are handed to the system as ACTION_VIEW intents, URLs containing either bridge marker go
 * to SdkNetActivity.handleJsUrl, and all other URLs are reloaded in the same WebView. Both
 * shouldOverrideUrlLoading overloads return true, so WebView never follows a link by itself. The
 * String overload, which older platforms call, handles only the bridge and reload paths.
 */
package com.alrerix.clogic.in.sdknet;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.sx.activate.ToastUtils;

public class UrlLoadingWebViewClient extends WebViewClient {
    final SdkNetActivity activity;

    public UrlLoadingWebViewClient(SdkNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
        // Returning null lets WebView fetch each resource itself; no request is intercepted.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
        final String url = request.getUrl().toString();
        Log.i("sdknet-test","shouldOverrideUrlLoading: " + withoutQuery(url));
        // The prefix without a colon also matches the one with a colon, so every URL starting with
        // those letters takes this branch and never reaches the bridge check.
        if (url.startsWith("alipays:") ||
                url.startsWith("alipay")) {
            // 拉起支付宝
            try {
                // The intent is started on the UI thread through runOnUiThread, and the method
                // returns true at once without waiting for it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("sdknet-test","调起支付宝: ");
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "请下载支付宝");
            }
            return true;
        } else if (url.startsWith("weixin:") || url.startsWith("weixin")) {
            // 拉起微信
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("sdknet-test","调起微信: ");
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
            } catch (Exception e) {
                ToastUtils.showToast(activity, "请下载微信");
            }
            return true;
        } else if (url.contains("suwanclient") || url.contains("okgameclient")) {
            // A URL containing either marker is a page command, not a page, so it is passed to
            // handleJsUrl and never loaded.
            activity.handleJsUrl(url);
            return true;
        }
        // Any other URL is loaded into the same WebView through the activity, which keeps
        // navigation inside this screen.
        activity.webView.loadUrl(url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        Log.i("sdknet-test", "shouldOverrideUrlLoading: " + withoutQuery(url));
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            activity.handleJsUrl(url);
            return true;
        }
        activity.webView.loadUrl(url);
        return true;
    }

    // 查询参数可能含有密码和token，不写入日志
    public static String withoutQuery(String url) {
        // Returns the text before the first '?', so query values stay out of the log. Example:
        // a/b?token=x gives a/b. null stays null, and a URL with no '?' is returned unchanged.
        if (url == null) {
            return null;
        }
        int queryStart = url.indexOf('?');
        return queryStart >= 0 ? url.substring(0, queryStart) : url;
    }
}
