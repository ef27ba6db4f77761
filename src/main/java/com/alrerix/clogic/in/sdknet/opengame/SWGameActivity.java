/*
 * Shows a full-screen WebView that loads the H5 mini-game page, passing the session's parameter
 * JSON as the URL-encoded param query value. JavaScript and DOM storage are on for the page.
 * handleJsUrl accepts one method, "close", which finishes the activity.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sx.activate.SdkSession;

/**
 * 小游戏页面
 */
public class SWGameActivity extends Activity {
    WebView webView;

    public static void start(Activity activity, SWRoleEntity role) {
        activity.startActivity(new Intent(activity, SWGameActivity.class));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SWGameWebViewClient(this));
        webView.setWebChromeClient(new SWGameChromeClient(this));
        // Encoding keeps JSON characters such as braces and quotes intact inside the query value.
        String param = Uri.encode(SdkSession.getInstance().getParamsJson());
        webView.loadUrl(String.format("https://sdk-h5.portal.example/h5sdk/index.html?type=minigame&param=%s", param));
    }

    // 脚本交互：方法名在 ':' 与 '?' 之间
    final void handleJsUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.contains(":") || !url.contains("?")) return;
        // Takes the text between the first ':' and the first '?', e.g. "app:close?{}" gives
        // "close".
        String methodName = url.substring(url.indexOf(":") + 1, url.indexOf("?"));
        if ("close".equals(methodName)) {
            finish();
        } else {
            Log.e("调用无效的方法名=", methodName);
        }
    }
}
