/*
 * Launch screen that shows a consent page before the game starts. Once the "HadShowInfoAgree"
 * preference is set, onCreate goes straight to openGameActivity; otherwise it shows a full-screen
 * ScaledWebView loading the portal page with the session's parameter JSON. handleAgreementCall
 * turns an "agree" or "noAgree" call into the stored preference plus a permission flag and then
 * opens the game, while showAgreementDialog and checkNetworkAndRun present native privacy and
 * device-permission dialogs. openGameActivity launches the activity named in this activity's
 * meta-data, fires the session callbacks and finishes.
 */
package com.veltera.template;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.privacy.DevicePermissionDialog;
import com.alrerix.sx.privacy.PrivacyPolicyDialog;
import com.alrerix.sx.webview.ScaledWebView;

public class SWStarterActivity extends Activity {

    private ScaledWebView splashView;
    WebView webView;
    WebViewClient webViewClient = new StarterWebViewClient(this);
    /**
     * Guards showAgreementDialog so the dialog appears at most once per activity instance.
     */
    private boolean agreementShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        // 以下方法，用来全屏。
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With consent stored no web view is created, so splashView and webView stay null.
        if (PrefsStore.getBoolean(getApplicationContext(), "HadShowInfoAgree")) {
            openGameActivity();
            return;
        }
        splashView = new ScaledWebView(this);
        setContentView(splashView);
        webView = splashView.webView;
        setupWebView();
    }

    /**
     * Without a non-empty "SW.To.GameActivity" meta-data value nothing is started and
     * invokeCallback is skipped, yet the two invokeCps callbacks still run and this activity still
     * finishes.
     */
    final void openGameActivity() {
        Intent intent = new Intent();
        String className = getMetaDataString("SW.To.GameActivity", "");
        if (!TextUtils.isEmpty(className)) {
            intent.setClassName(this, className);
            startActivity(intent);
            SdkSession.getInstance().invokeCallback();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        SdkSession.getInstance().invokeCpsAttachBaseContextCallback();
        SdkSession.getInstance().invokeCpsOnCreateCallback();
        finish();
    }

    final void showAgreementDialog() {
        // Set before any other work, so even the early openGameActivity path below counts as
        // shown.
        if (agreementShown) return;
        agreementShown = true;
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        // Re-checked here because consent may have been stored since onCreate, in which case the
        // game opens instead of the dialog.
        if (PrefsStore.getBoolean(getApplicationContext(), "HadShowInfoAgree")) {
            openGameActivity();
            return;
        }
        Dialog dialog = new PrivacyPolicyDialog(this, new PolicyClickListener(this));
        // Neither back nor an outside tap can dismiss it, so the only way forward is through
        // PolicyClickListener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings ws = webView.getSettings();
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setJavaScriptEnabled(true);
        ws.setUserAgentString("h5-swgame");
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);
        ws.setMediaPlaybackRequiresUserGesture(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setDatabaseEnabled(true);
        ws.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        // Strictly greater than LOLLIPOP, so mixed content is allowed only from API 22 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new SilentJsAlertClient(this));

        // The JSON is URL-encoded and inserted into the param=%s slot.
        String urlParam = SdkSession.getInstance().getParamsJson();

        // Only the exact meta value "true" selects rebateOpen=true; a missing or differently cased
        // value gives false.
        boolean hadV2Rebate = "true".equals(AppMetaData.getMetaValue(this, "SW_Rebate_Open"));
        String pageUrl = hadV2Rebate ? "https://sdk-h5.gamesdk.example/portal/index.html?type=swStartInfo&rebateOpen=true&param=%s" : "https://sdk-h5.gamesdk.example/portal/index.html?type=swStartInfo&rebateOpen=false&param=%s";
        // For example, params {"a":1} are inserted as %7B%22a%22%3A1%7D.
        pageUrl = String.format(pageUrl, Uri.encode(urlParam));
        if (AppMetaData.isDebugMode(this)) {
            pageUrl = pageUrl.replace("/portal/", "/portal/test/");
        }
        webView.loadUrl(pageUrl);
        Logger.logDebug("open url -> " + pageUrl);
    }

    /**
     * Takes the text between the first ':' and the first '?' as the function name, e.g.
     * "app:agree?x=1" gives "agree". Input lacking either character is ignored, and the ':' must
     * come before the '?' or substring throws.
     */
    final void handleAgreementCall(String call) {
        if (TextUtils.isEmpty(call)) return;
        if (call.contains(":") && call.contains("?")) {
            String callFunc = call.substring(call.indexOf(":") + 1, call.indexOf("?"));
            switch (callFunc) {
                // Both answers store consent and enable the ID/MAC fetch; they differ only in the
                // flag telling the SDK whether to request permissions.
                case "agree":
                    PrefsStore.enableFetchAndroidIdAndMac(this);
                    PrefsStore.putBoolean2(getApplicationContext(), "HadShowInfoAgree", true);
                    SWOutSdk.getInstance().setNeedRequirePermission(true);
                    openGameActivity();
                    break;
                case "noAgree":
                    PrefsStore.enableFetchAndroidIdAndMac(this);
                    PrefsStore.putBoolean2(getApplicationContext(), "HadShowInfoAgree", true);
                    SWOutSdk.getInstance().setNeedRequirePermission(false);
                    openGameActivity();
                    break;
                // An unknown name is only logged; nothing is stored and this activity stays open.
                default:
                    Log.e("调用无效的方法名=", callFunc);
                    break;
            }
        }
    }

    /**
     * No network check is made here: when isFetchAndroidIdAndMacNeeded is true a ConsentTask runs
     * on the UI thread, otherwise a DevicePermissionDialog is shown, and granted is handed on in
     * both cases.
     */
    final void checkNetworkAndRun(boolean granted) {
        if (PrefsStore.isFetchAndroidIdAndMacNeeded(this)) {
            runOnUiThread(new ConsentTask(this, granted));
            return;
        }
        Dialog devicePermissionDialog = new DevicePermissionDialog(this, new AgreeClickListener(this, granted));
        devicePermissionDialog.show();
    }

    /**
     * Returns the fallback when the activity has no meta-data or lacks the key; Bundle.getString
     * yields null for a non-string value, which openGameActivity treats as empty.
     */
    private String getMetaDataString(String key, String value) {
        Bundle metaData = getActivityMetaData(this.getPackageManager(), this.getComponentName());
        if (metaData == null || !metaData.containsKey(key)) {
            return value;
        }
        return metaData.getString(key);
    }

    /**
     * A lookup failure is logged and yields null, which getMetaDataString turns into the fallback.
     */
    private Bundle getActivityMetaData(PackageManager manager, ComponentName cn) {
        Bundle appMetaData = null;
        try {
            ActivityInfo ai = manager.getActivityInfo(cn, PackageManager.GET_META_DATA);
            appMetaData = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaDataBundle", e.getMessage());
        }
        return appMetaData;
    }
}
