/*
 * Shows the session's payment page in a WebView and places an order for the method the page picks.
 * URLs containing "suwanclient" or "okgameclient" go to handleJsUrl, http and https URLs load in
 * place, and any other scheme is handed to the system to open a payment app. "order" sets the pay
 * channel from the page's JSON and sends a PayOrderRequest with a PayOrderCallback that holds this
 * activity. "closePayCenter" passes payOrder to the session callback if payStarted, then disables
 * the default and finishes. This class only reads payStarted and payOrder.
 */
package com.alrerix.clogic.in.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.clogic.out.SWPay;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.activate.ToastUtils;
import com.alrerix.sx.payorder.PayOrderRequest;
import com.alrerix.sx.request.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生支付页面：加载 SdkSession 的支付界面地址，页面选择支付方式后下单（PayOrderRequest）
 */
public class SWPxxActivity extends Activity {
    WebView webView;
    String payOrder;
    /**
     * Read only by closePayCenter; it stays false unless something outside this method sets it.
     */
    boolean payStarted;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SWPxxActivity.class));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is checked before the http test, so a bridge URL with an http scheme still
                // goes to handleJsUrl.
                if (url.contains("suwanclient") || url.contains("okgameclient")) {
                    handleJsUrl(url);
                    return true;
                }
                // startsWith("http") also matches https.
                if (url.startsWith("http")) {
                    return false;
                }
                // 拉起支付宝、微信
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(SWPxxActivity.this, "请检查设备是否安装了支付应用");
                }
                // Returning true on both paths means the WebView never tries to load the non-http
                // scheme itself.
                return true;
            }
        });
        webView.loadUrl(SdkSession.getInstance().getPxxUiUrl());
    }

    // 脚本交互：方法名在 ':' 与 '?' 之间，参数为 '?' 之后的 json
    final void handleJsUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.contains(":") || !url.contains("?")) return;
        String methodName = url.substring(url.indexOf(":") + 1, url.indexOf("?"));
        switch (methodName) {
            case "order":
                try {
                    // Decodes the text after the first '?', e.g.
                    // "suwanclient:order?%7B%22payType%22%3A%22x%22%7D" becomes {"payType":"x"}. A
                    // payload that is not JSON is printed, and no order is sent.
                    JSONObject jsonObject = new JSONObject(Uri.decode(url.substring(url.indexOf("?") + 1)));
                    SWPay pay = SdkSession.getInstance().getPayInfo();
                    if (pay != null) {
                        // optString gives "" when payType is missing.
                        pay.setChannel(jsonObject.optString("payType"));
                    }
                    RequestManager.request(new PayOrderRequest(this, pay), new PayOrderCallback(this), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "closePayCenter":
                // 已下单则开始查询订单状态
                if (payStarted) {
                    // The order id goes to the session callback only after an order was placed;
                    // closing earlier just finishes.
                    SdkSession.getInstance().getStringCallback().onSuccess(payOrder);
                }
                SdkSession.getInstance().setDefaultEnabled(false);
                finish();
                break;
            default:
                Log.e("调用无效的方法名=", methodName);
                break;
        }
    }
}
