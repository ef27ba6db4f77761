/*
 * Full-screen activity that hosts the SDK's web pages inside a ScaledWebView and acts on commands
 * those pages send back. The static pageType picks the page: 0 for login, 1 for the user center,
 * any other value for the pay center. launch must run first, because it puts extras and pageType
 * into static fields that onCreate and then initWebView read to build and load the page URL.
 * Navigations pass through UrlLoadingWebViewClient, which hands bridge URLs to handleJsUrl.
 * handleJsUrl parses a method name and a JSON argument, then saves accounts, reports registration,
 * fires SdkSession callbacks, opens external intents or closes the screen with closeWithFade.
 */
package com.alrerix.clogic.in.sdknet;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.helper.plugin.ad.topon.SWTopOnAdImp;
import com.alrerix.clogic.in.helper.plugin.cps.SWCpsImpLoader;
import com.alrerix.clogic.in.helper.room.SWDataBaseManager;
import com.alrerix.clogic.in.helper.room.SWPayEntity2;
import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.ad.AdPlugin;
import com.alrerix.sx.ad.AdPluginFactory;
import com.alrerix.sx.activate.ActivateFlagUtil;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.PermissionUtil2;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.ResUtil;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.activate.ToastUtils;
import com.alrerix.sx.config.NetParams;
import com.alrerix.sx.floatview.FloatIconManager;
import com.alrerix.sx.registerreport.RegisterReportRequest;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.webview.ScaledWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkNetActivity extends Activity {
    /**
     * The WebView taken from contentView; it is package-visible because UrlLoadingWebViewClient
     * reloads ordinary URLs through it.
     */
    WebView webView;
    /**
     * Static so that launch can hand it over before the instance exists, which makes it shared by
     * all instances: the last launch wins. When it is non-null, its LoginUrl, UserCenterUrl or
     * PayCenterUrl entry replaces the built-in page base.
     */
    private static Bundle extras;
    /**
     * Set only by the page's sdkFinish command; the screen stays open.
     */
    private boolean sdkFinished = false;
    /**
     * Static page selector written by launch: 0 for login, 1 for the user center, any other value
     * for the pay center.
     */
    private static int pageType;
    /**
     * Bound to this activity, and registered with the ad plugin or with SWOutSdk in onCreate.
     */
    private IAdCallback adCallback = new SdkNetAdCallback(this);
    /**
     * Root view whose alpha is animated, from 0 to 1 for the pay center fade-in and from 1 to 0
     * when closing.
     */
    private ScaledWebView contentView;
    WebViewClient webClient = new UrlLoadingWebViewClient(this);//控制Android WebView如何响应某些事件，处理各种响应事件和请求事件
    /**
     * Placement id of the latest playAd command, written even when it is empty.
     */
    private String lastPlacementId;

    /**
     * Configures the WebView, attaches both clients, then builds and loads the URL for pageType.
     * It runs from onCreate after contentView and webView are set, since the pay branch also
     * changes contentView's alpha.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings setting = webView.getSettings();
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setJavaScriptCanOpenWindowsAutomatically(true);//WEbView是否支持多窗口，可结合WebChromeClient.onCreaateWindow处理多窗口问题
        setting.setJavaScriptEnabled(true);//WebView是否支持Js
        setting.setUserAgentString("h5-swgame");
        setting.setSupportZoom(false);//webview是否支持缩放
        setting.setBuiltInZoomControls(false);//webview是否使用缩放控制器
        setting.setMediaPlaybackRequiresUserGesture(false);//多媒体的自动播放是否需要手势来触发
        setting.setUseWideViewPort(true);//缩放至屏幕的大小
        setting.setLoadWithOverviewMode(true);//缩放操作
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(true);//支持文件读取
        setting.setDatabaseEnabled(true);//设置Web存储是否可用
        setting.setJavaScriptEnabled((true));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //打开本地缓存页面
        webView.getSettings().setDomStorageEnabled(true);
        //禁止https页面加载http资源
        if (Build.VERSION.SDK_INT > 21) {
            WebSettings seting = webView.getSettings();
            seting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new JsAlertChromeClient(this));
        // The session parameters as JSON text; every page receives them as the value of its param
        // query entry.
        String param = SdkSession.getInstance().getParamsJson();

        String url = null;
        // Login and user-center URLs carry param percent-encoded with Uri.encode. If extras lacks
        // LoginUrl, getString returns null and the URL starts with the text null.
        if (pageType == 0) {
            url = String.format("https://sdk-h5.gamesdk.example/lorvovo/index.html?type=swLogin&param=%s", Uri.encode(param));
            if (extras != null) url = String.format("%s&param=%s", extras.getString("LoginUrl"), Uri.encode(param));
        } else if (pageType == 1) {
            url = buildUserCenterUrl(Uri.encode(param));
        } else {
            // The pay center starts fully transparent; fadeInWebView later animates it back to
            // opaque.
            contentView.setAlpha(0);
            url = String.format("https://sdk-h5.gamesdk.example/lorvovo/index.html?type=swPayCenter&param=%s", param);
            if (extras != null) url = String.format("%s&param=%s", extras.getString("PayCenterUrl"), param);
        }

        // In debug mode String.replace inserts a test subfolder after each occurrence of that path
        // segment, so every page comes from its test copy.
        if (AppMetaData.isDebugMode(SdkNetActivity.this)) {
            url = url.replace("/lorvovo/", "/lorvovo/test/");
        }

        // The pay center URL is rebuilt with URLEncoder, which writes spaces as '+' where
        // Uri.encode writes %20. If UTF-8 were reported unsupported, the catch block repeats the
        // same steps with the raw param.
        if (pageType == 2) {
            try {
                String param_e = URLEncoder.encode(param, "utf-8");
                String url_e = String.format("https://sdk-h5.gamesdk.example/lorvovo/index.html?type=swPayCenter&param=%s", param_e);
                if (extras != null) url_e = String.format("%s&param=%s", extras.getString("PayCenterUrl"), param_e);
                if (AppMetaData.isDebugMode(SdkNetActivity.this)) {
                    url_e = url_e.replace("/lorvovo/", "/lorvovo/test/");
                }
                // passThroughUrl returns its argument unchanged, so the loaded URL is exactly the
                // one built above.
                url_e = passThroughUrl(url_e);
                webView.loadUrl(url_e);
                Logger.logDebug("open url -> " + url_e);
                // Only the pay center fades in; login and user center are shown at full alpha from
                // the start.
                fadeInWebView();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

                String url_e = String.format("https://sdk-h5.gamesdk.example/lorvovo/index.html?type=swPayCenter&param=%s", param);
                if (extras != null) url_e = String.format("%s&param=%s", extras.getString("PayCenterUrl"), param);
                if (AppMetaData.isDebugMode(SdkNetActivity.this)) {
                    url_e = url_e.replace("/lorvovo/", "/lorvovo/test/");
                }
                url_e = passThroughUrl(url_e);
                webView.loadUrl(url_e);
                Logger.logDebug("open url -> " + url_e);
                fadeInWebView();
            }

        } else {
            // The login and user-center URL still holds the debug replacement done above before it
            // is loaded.
            url = passThroughUrl(url);
            webView.loadUrl(url);
            Logger.logDebug("open url -> " + url);
        }

    }

    /**
     * Returns the user-center URL. It starts from the built-in base or the UserCenterUrl extra,
     * then switch info can override it with a URL that is non-empty and starts with http. With no
     * cached role, or with a role but the auto-login flag off, the normal center URL applies; with
     * a role and auto-login on, the center URL applies. param must already be encoded, and it is
     * joined with '&', so each base is expected to hold a query already. Example: role set,
     * auto-login on and centerUrl C give C&param=P.
     */
    private String buildUserCenterUrl(String param) {
        String url = String.format("https://sdk-h5.gamesdk.example/lorvovo/index.html?type=swUserCenter&param=%s", param);
        if (extras != null) url = String.format("%s&param=%s", extras.getString("UserCenterUrl"), param);

        NetParams netParamsReturnData = SdkSession.getInstance().getSwitchInfo();
        if (netParamsReturnData != null) {
            Logger.logDebug("netParamsReturnData != null");
            Logger.logDebug("netParamsReturnData = " + netParamsReturnData.toString());

            if (SdkSession.getInstance().getRole() == null) {
                Logger.logDebug("RuntimeCacheHelper.getInstance().getLoginRoleInfo() == null");
                if (!TextUtils.isEmpty(netParamsReturnData.getNormalCenterUrl()) && netParamsReturnData.getNormalCenterUrl().startsWith("http")) {
                    url = String.format("%s&param=%s", netParamsReturnData.getNormalCenterUrl(), param);
                }
            } else {
                Logger.logDebug("RuntimeCacheHelper.getInstance().getLoginRoleInfo() != null");
                Logger.logDebug("RuntimeCacheHelper.getInstance().isRebateStatus() = " + SdkSession.getInstance().isPtbRebate());
                //已经登陆
                if (SdkSession.getInstance().isAutoLoginFlag()) {
                    if (!TextUtils.isEmpty(netParamsReturnData.getCenterUrl()) && netParamsReturnData.getCenterUrl().startsWith("http")) {
                        url = String.format("%s&param=%s", netParamsReturnData.getCenterUrl(), param);
                    }
                } else {
                    if (!TextUtils.isEmpty(netParamsReturnData.getNormalCenterUrl()) && netParamsReturnData.getNormalCenterUrl().startsWith("http")) {
                        url = String.format("%s&param=%s", netParamsReturnData.getNormalCenterUrl(), param);
                    }
                }
            }
        }
        return url;
    }

    /**
     * URL-decodes a bridge argument as UTF-8, except when the text already contains the literal
     * "url": key. In that case it is taken to be plain JSON and returned untouched. Example:
     * %7B%22a%22%3A1%7D becomes {"a":1}. URLDecoder also turns '+' into a space. On
     * UnsupportedEncodingException the input is returned as it was.
     */
    private String decodeUrlParam(String str) {
        // 解码，防止中文乱码
        String decode = str;
        try {
            if (decode.contains("\"url\":"))
                return decode;
            decode = URLDecoder.decode(decode, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("中文乱码转换失败", e.getMessage());
        }
        return decode;
    }

    /**
     * Fades contentView from alpha 0 to 1 over 800 ms; it pairs with the alpha 0 set for the pay
     * center in initWebView.
     */
    private void fadeInWebView() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(contentView, "alpha", 0, 1);
        alpha.setDuration(800);
        alpha.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise the platform throws,
        // so the title is removed and full screen is set first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        contentView = new ScaledWebView(this);
        setContentView(contentView);
        // initWebView reads webView and contentView, so both are assigned before it is called.
        webView = contentView.webView;
        initWebView();

        // Ad callback wiring happens only when the SW_AD_SDK meta-data names the SWTopOnAdImp
        // class. The plugin from AdPluginFactory is then cast to that class and given adCallback,
        // and SWOutSdk receives adCallback instead when the factory returns null. Any other
        // meta-data value leaves adCallback unregistered.
        String sdk = AppMetaData.getMetaValue(SdkNetActivity.this, "SW_AD_SDK");
        if (!TextUtils.isEmpty(sdk)) {
            if ("com.alrerix.clogic.in.helper.plugin.ad.topon.SWTopOnAdImp".equals(sdk)) {
                AdPlugin adPlugin = AdPluginFactory.getAdPlugin();
                if (adPlugin != null) {
                    ((SWTopOnAdImp) adPlugin).setSdkNetActivityAdCallback(adCallback);
                } else {
                    SWOutSdk.getInstance().setAdCallback(adCallback);
                }
            }
        }
    }

    /**
     * Returns true for every key, so all key events are consumed. Back moves one step back in
     * WebView history when possible and otherwise does nothing, which leaves the page's close
     * commands as the way out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
            }
        }
        return true;
    }

    //权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //传递结果给callback
        PermissionUtil2.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores extras and index in the static fields before starting the activity, because the new
     * instance reads them during onCreate. A second launch overwrites both. The enter animation is
     * looked up by resource name, and an exit animation of 0 means none.
     */
    public static void launch(Activity launcher, int index, Bundle extras) {
        SdkNetActivity.extras = extras;
        SdkNetActivity.pageType = index;
        launcher.startActivity(new Intent(launcher, SdkNetActivity.class));
        launcher.overridePendingTransition(
                ResUtil.getAnimatorId(launcher, "sw_alpha_show_enter"),
                0
        );
    }

    /**
     * Pushes an ad event into the page by running the page's global adCallback function with a
     * JSON object. Each value goes through JSONObject.quote, so quotes inside a value cannot end
     * the script string. Example: action show, addisplay 1 and placementId p1 give
     * javascript:adCallback({"type":"show","addisplay":"1","placementId":"p1"}). Nothing happens
     * while webView is null.
     */
    public void sendAdCallback(String action, String addisplay, String placementId) {
        if (webView != null) {
            // 转义取值，防止破坏脚本
            String s = "{\"type\":" + JSONObject.quote(action) + ",\"addisplay\":" + JSONObject.quote(addisplay) + ",\"placementId\":" + JSONObject.quote(placementId) + "}";
            webView.loadUrl("javascript:adCallback(" + s + ")");
        }
    }

    /**
     * Handles isNewAccountLogin, where start is the index of '?' and the JSON follows it. An empty
     * argument returns at once, and a JSON parse error stores nothing. The account is saved with
     * loginType defaulting to 0, and the secret is phoneCode for loginType 2 and password
     * otherwise.
     */
    private void handleAccountLogin(String url, int start) {
        String loginJsonParam = url.substring(start + 1);
        if (TextUtils.isEmpty(loginJsonParam)) {
            return;
        }
        loginJsonParam = decodeUrlParam(loginJsonParam);
        // 参数含有密码和token，不写入日志
        Log.i("sdknet-test", "parseMethodForUrl: isNewAccountLogin");

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(loginJsonParam);
            String userid = jsonObject.optString("rid");
            String username = jsonObject.optString("username");
            String isnew = jsonObject.optString("isnew");
            // The user id must be stored before reportRegisterIfNeeded, because isRegisterReported
            // reads it back from PrefsStore to build its key.
            PrefsStore.setUserId(SdkNetActivity.this, userid);
            PrefsStore.setUsername(SdkNetActivity.this, username);
            reportRegisterIfNeeded(SdkNetActivity.this);
            // Only isnew equal to 1, compared ignoring case, registers the account with the CPS
            // SDK; the register report itself is attempted for every login.
            if ("1".equalsIgnoreCase(isnew)) {

                SWCpsImpLoader.getTargetSdk().register(SdkNetActivity.this);

            }
            String token = jsonObject.optString("token");
            String lt = jsonObject.optString("loginType", "0");
            String pwd = jsonObject.optString("password");
            String finalPwd = ("2".equals(lt) ? jsonObject.optString("phoneCode") : pwd);
            saveLoginAccount(username, token, lt, finalPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the current time in the default time zone as yyyy-MM-dd HH:mm:ss, the stamp saved
     * with each account. A new formatter is built on each call, so no SimpleDateFormat instance is
     * shared.
     */
    @SuppressLint("SimpleDateFormat")
    private String currentTimeString() {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = simpleDateFormat.format(date);
        return format;
    }

    /**
     * Uses SWApplication.context, or the activity's application context when that is null, and
     * returns silently when neither exists. The request is sent only when isRegisterReported finds
     * no matching flag. RegisterReportCallback stores the flag only on success, so a failed report
     * is sent again on a later call.
     */
    private void reportRegisterIfNeeded(Activity activity) {
        Context applicationContext = SWApplication.context;
        //获取applicationContext
        if (applicationContext == null) {
            if (activity == null) {
                return;
            }
            applicationContext = activity.getApplicationContext();
        }
        Logger.logDebug("registerReport is called");
        Log.d("sdknet-test", "registerReport is called");
        //判断是否已经上报，防止重复上报
        if (isRegisterReported(applicationContext)) {
            Logger.logDebug("this account had registerReport");
            Log.d("sdknet-test", "this account had registerReport");
        } else {
            //请求注册服务器
            RequestManager.request(new RegisterReportRequest(applicationContext), new RegisterReportCallback(SdkNetActivity.this, applicationContext), false);
        }
    }

    /**
     * Builds the key by plain concatenation of game id, SW ad id and user id, then compares it
     * with the stored flag. Example: game 12, ad id 3 and user 45 give 12345. A key that is blank
     * after trimming counts as not reported.
     */
    private boolean isRegisterReported(Context context) {
        String registerReportFlag2 = ActivateFlagUtil.getRegisterReportFlag2(context);
        String userId = PrefsStore.getUserId(context);
        //游戏ID+渠道ID+账号 的组合，作为判断是否激活过的唯一标识
        String s = String.format("%s%s%s", AppMetaData.getGameId(context), AppMetaData.getSwAdId(context), userId);
        if (s != null && !"".equals(s.trim().toString())) {
            return s.equals(registerReportFlag2);
        }
        return false;
    }

    /**
     * Maintains the SW_saving_accounts JSON array in PrefsStore. Every entry whose username
     * matches gets autoLogin "true", the new token, the current time and its secret, and every
     * other entry gets autoLogin "false". Example: stored accounts A and B and a login as B leave
     * A false and B true. A parse error leaves the stored list unchanged.
     */
    private void saveLoginAccount(String username, String token, String loginType2, String finalPwd) {
        //获取存储的账号列表
        String savingAccounts = PrefsStore.getString(SdkNetActivity.this, "SW_saving_accounts");
        if (!TextUtils.isEmpty(savingAccounts)) {
            //存在，刷新自动登录标志，时间
            try {
                JSONArray jsonArray = new JSONArray(savingAccounts);
                JSONArray jsonArray2 = new JSONArray();
                boolean exists = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                    if (jsonObj.optString("username").equals(username)) {
                        exists = true;
                        jsonObj.put("autoLogin", "true");
                        jsonObj.put("token", token);
                        jsonObj.put("time", currentTimeString());
                        // For loginType 2 the secret is written to phoneCode, otherwise to
                        // password; an existing entry's loginType field is not updated.
                        if ("2".equals(loginType2)) {
                            jsonObj.put("phoneCode", finalPwd);
                        } else {
                            jsonObj.put("password", finalPwd);
                        }
                    } else {
                        jsonObj.put("autoLogin", "false");
                    }
                    jsonArray2.put(jsonObj);
                }
                //判断列表中是否存在该账号
                if (!exists) {
                    //不存在，添加到末尾
                    String format = String.format("{\"username\":%s,\"token\":%s,\"autoLogin\":\"true\",\"loginType\":%s,\"time\":%s,\"password\":%s,\"phoneCode\":%s}", JSONObject.quote(username), JSONObject.quote(token), JSONObject.quote(loginType2), JSONObject.quote(currentTimeString()), JSONObject.quote(finalPwd), JSONObject.quote(finalPwd));
                    // An unknown account is appended with the same value under password and
                    // phoneCode. Every value is quoted with JSONObject.quote, so the text parses
                    // as JSON.
                    JSONObject jsonObject1 = new JSONObject(format);
                    jsonArray2.put(jsonObject1);
                }
                PrefsStore.putString2(SdkNetActivity.this, "SW_saving_accounts", (jsonArray2.toString()));
                Logger.logDebug("=================================================================");
                // 账号列表含有密码和token，只记录数量
                Logger.logDebug("saved accounts: " + jsonArray2.length());
                Logger.logDebug("=================================================================");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //不存在，创建账号列表
            String format = String.format("[{\"username\":%s,\"token\":%s,\"autoLogin\":\"true\",\"loginType\":%s,\"time\":%s,\"password\":%s,\"phoneCode\":%s}]", JSONObject.quote(username), JSONObject.quote(token), JSONObject.quote(loginType2), JSONObject.quote(currentTimeString()), JSONObject.quote(finalPwd), JSONObject.quote(finalPwd));
            // When nothing is stored yet, a one-element array is written with the same fields as
            // an appended entry.
            PrefsStore.putString2(SdkNetActivity.this, "SW_saving_accounts", (format));
            Logger.logDebug("saved accounts: 1");
        }
    }

    /****************************************************************************
     *                                脚本交互部分
     ****************************************************************************/
    final void handleJsUrl(String url) {
        // Dispatches one bridge URL from UrlLoadingWebViewClient. The method name is the text
        // between the first ':' and the first '?', and the argument is everything after '?'.
        // Example: x:close?{} gives close. Cases that return skip their break; unknown names are
        // only logged.
        String methodName;
        if (TextUtils.isEmpty(url)) return;

        int colonPos = url.indexOf(":");
        int endPos = url.indexOf("?");
        // A URL missing either separator is ignored.
        if (!url.contains(":") || !url.contains("?")) return;
        methodName = url.substring(colonPos + 1, endPos);
        final String finalMethodName = methodName;
        switch (finalMethodName) {
            case "logout":
                // Logout closes the screen and notifies the game only when a void callback is
                // registered; without one the command does nothing.
                ICallback<Void> logoutCallback = SdkSession.getInstance().getVoidCallback();
                if (logoutCallback != null) {
                    // closeWithFade only starts a 50 ms animation, so the logout callback runs
                    // while the screen is still fading out.
                    closeWithFade();
                    logoutCallback.onPositive(null);
                }
                break;
            case "close":
                closeWithFade();
                break;
            case "openUrlWithType":
                // The undecoded argument is kept so that a page can send parse noParse to have
                // that raw text parsed instead of the decoded one; echoUrl returns it unchanged.
                String openUrlJsonParam1 = url.substring(endPos + 1);
                String originOpenUrlJsonParam = openUrlJsonParam1;
                // 解码，防止中文乱码
                openUrlJsonParam1 = decodeUrlParam(openUrlJsonParam1);
                Log.i("sdknet-test", "parseMethodForUrl: openUrlWithType = " + openUrlJsonParam1);
                try {
                    JSONObject jsonObject = new JSONObject(openUrlJsonParam1);
                    //对原串进行单独处理需要回传
                    String parseFlag = jsonObject.optString("parse");
                    if ("noParse".equals(parseFlag)) {
                        originOpenUrlJsonParam = echoUrl(originOpenUrlJsonParam);
                        jsonObject = new JSONObject(originOpenUrlJsonParam);
                    }
                    String url1 = jsonObject.optString("url");
                    if (TextUtils.isEmpty(url1)) {
                        Log.i("sdknet-test", "parseMethodForUrl: openUrl的url没有值");
                        return;
                    }
                    // 问卷或优惠券
                    String type = jsonObject.optString("type");
                    // The flags are stored per user as the user id plus a suffix. Example: user 45
                    // gives 45_questionnaireCache or 45-clickCoupon.
                    if ("wenjuan".equals(type)) {
                        //设置缓存标记
                        PrefsStore.putBoolean2(SdkNetActivity.this, PrefsStore.getUserId(SdkNetActivity.this) + "_questionnaireCache", true);
                    }
                    if ("coupon".equals(type)) {
                        //设置缓存标记
                        PrefsStore.putBoolean2(SdkNetActivity.this, PrefsStore.getUserId(SdkNetActivity.this) + "-clickCoupon", true);
                    }
                    Logger.logDebug(url1);
                    try {
                        // With setData "true" the URI is attached through setData, otherwise
                        // through the intent constructor; both start ACTION_VIEW on url1. A
                        // missing handler is silently ignored.
                        if ("true".equals(jsonObject.optString("setData"))) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url1));
                            startActivity(intent);
                            return;
                        }
                        Uri uri = Uri.parse(url1);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException x) {
                        //NoUse
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "qiyuUrl":
                // Unlike openUrlWithType, qiyuUrl parses its argument without URL decoding and
                // opens its qiyuUrl field when it is non-empty.
                String qiyuUrlJsonParam = echoUrl(url.substring(endPos + 1));
                Log.i("sdknet-test", "parseMethodForUrl: qiyuUrl = " + qiyuUrlJsonParam);
                JSONObject qiyuJsonObject;
                try {
                    qiyuJsonObject = new JSONObject(qiyuUrlJsonParam);
                    String url_qiyu = qiyuJsonObject.optString("qiyuUrl");
                    if (TextUtils.isEmpty(url_qiyu)) {
                        return;
                    }
                    Uri uri = Uri.parse(url_qiyu);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "openUrl":
                // The argument is parsed without decoding. When no activity handles the URL, a
                // toast is shown only for the scheme prefix tested below, and other failures stay
                // silent.
                String openUrlJsonParam = echoUrl(url.substring(endPos + 1));
                Log.i("sdknet-test", "parseMethodForUrl: openUrl = " + openUrlJsonParam);
                JSONObject urlJsonObject;
                try {
                    urlJsonObject = new JSONObject(openUrlJsonParam);
                    String url1 = urlJsonObject.optString("url");
                    if (TextUtils.isEmpty(url1)) {
                        Log.i("sdknet-test", "parseMethodForUrl: openUrl的url没有值");
                        return;
                    }
                    Logger.logDebug(url1);
                    try {
                        Uri uri = Uri.parse(url1);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException x) {
                        if (url1.startsWith("alipays:")) {
                            ToastUtils.showToast(SdkNetActivity.this, "请检查设备是否安装了支付宝应用");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "copyClick":
                // Decodes the argument, copies content to the clipboard and shows toastMsg;
                // missing fields become empty strings through optString.
                String copyClickJsonParam = decodeUrlParam(url.substring(endPos + 1));
                Log.i("sdknet-test", "parseMethodForUrl: copyClick = " + copyClickJsonParam);
                JSONObject jsonObject3;
                try {
                    jsonObject3 = new JSONObject(copyClickJsonParam);
                    String content = jsonObject3.optString("content");
                    String toastMsg = jsonObject3.optString("toastMsg");
                    copyToClipboard(content, toastMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "playAd":
                String playAdJsonParam1 = echoUrl(url.substring(endPos + 1));
                JSONObject jsonObject1;
                Log.i("sdknet-test", "parseMethodForUrl: playAd = " + playAdJsonParam1);

                try {
                    jsonObject1 = new JSONObject(playAdJsonParam1);
                    String placementId = jsonObject1.optString("placementId");
                    // lastPlacementId is updated before the empty check, so an empty id replaces
                    // the previous value. A non-empty id starts the ad through SWOutSdk for this
                    // activity.
                    lastPlacementId = placementId;
                    if (TextUtils.isEmpty(placementId)) {
                        Log.i("sdknet-test", "parseMethodForUrl: playAd 的 placementId 没有值");
                        ToastUtils.showToast(SdkNetActivity.this, "广告位id没有值，请联系技术确认");
                        return;
                    }
                    SWOutSdk.getInstance().playAd(SdkNetActivity.this, placementId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "openService":
                openService();
                break;
            case "openQQ":
                // The qqUrl field is read from the decoded argument, while the log line prints the
                // undecoded text. If no app handles the URL, a toast appears only when it contains
                // mqqwpa.
                String openQQJsonParam1 = url.substring(endPos + 1);
                String openQQJsonParam = decodeUrlParam(openQQJsonParam1);
                Log.i("sdknet-test", "parseMethodForUrl: openQQ = " + openQQJsonParam1);
                JSONObject qqJsonObject;
                try {
                    qqJsonObject = new JSONObject(openQQJsonParam);
                    {
                        String url_qq = qqJsonObject.optString("qqUrl");
                        if (TextUtils.isEmpty(url_qq)) {
                            return;
                        }
                        try {
                            Uri uri = Uri.parse(url_qq);
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            if (url_qq.contains("mqqwpa")) {
                                ToastUtils.showToast(SdkNetActivity.this, "请检查设备是否安装了手机QQ");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "joinQQGroup":
                // Sets the per-user _qqGroupKeyCache flag, then posts the customer service task
                // through SWApplication.sdkDispatcher.
                PrefsStore.putBoolean2(SdkNetActivity.this, PrefsStore.getUserId(SdkNetActivity.this) + "_qqGroupKeyCache", true);
                SWApplication.sdkDispatcher.postCustomerServiceTask(SdkNetActivity.this);
                break;
            case "isNewAccountLogin":
                // endPos is the index of '?', and handleAccountLogin reads the JSON after it.
                handleAccountLogin(url, endPos);
                break;
            case "loginCallback":
                // An empty argument shows a toast and keeps the screen open. Otherwise an SWUser
                // is built with adult and age defaulting to 0 and time to "0", and the account is
                // saved. The user is then passed to the session login callback and the screen
                // closes. A JSON error shows its message in a toast and the screen stays open.
                String loginCallbackJsonParam = url.substring(endPos + 1);
                if (TextUtils.isEmpty(loginCallbackJsonParam)) {
                    ToastUtils.showToast(SdkNetActivity.this, "登录信息没有返回");
                    return;
                }
                loginCallbackJsonParam = decodeUrlParam(loginCallbackJsonParam);
                // 参数含有密码和token，不写入日志
                Log.i("sdknet-test", "parseMethodForUrl: loginCallback");
                try {
                    SWUser swUser = new SWUser();
                    JSONObject jsonObject = new JSONObject(loginCallbackJsonParam);
                    swUser.setAdult(jsonObject.optInt("adult", 0));
                    swUser.setAge(jsonObject.optInt("age", 0));
                    swUser.setUserId(jsonObject.optString("rid"));
                    String username = jsonObject.optString("username");
                    swUser.setUserName(username);
                    String token = jsonObject.optString("token");
                    swUser.setToken(token);
                    swUser.setTime(jsonObject.optString("time", "0"));
                    swUser.setIsNew(jsonObject.optString("isnew"));
                    swUser.setClientstatus(jsonObject.optString("clientstatus"));
                    swUser.setSign(jsonObject.optString("vsign"));
                    String lt = jsonObject.optString("loginType", "0");
                    String pwd = jsonObject.optString("password");
                    String finalPwd = ("2".equals(lt) ? jsonObject.optString("phoneCode") : pwd);
                    saveLoginAccount(username, token, lt, finalPwd);
                    // The account is saved before the game is notified, and closing happens only
                    // after the callback returns.
                    SdkSession.getInstance().getLoginCallback().onPositive(swUser);
                    closeWithFade();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(SdkNetActivity.this, "登录失败:" + e.getMessage());
                }
                break;
            case "registerLoginCallback":
                // Works the same as loginCallback, except that clientstatus is not read, so it is
                // never set on this SWUser.
                String registerLoginCallbackJsonParam = url.substring(endPos + 1);
                if (TextUtils.isEmpty(registerLoginCallbackJsonParam)) {
                    ToastUtils.showToast(SdkNetActivity.this, "登录信息没有返回");
                    return;
                }
                registerLoginCallbackJsonParam = decodeUrlParam(registerLoginCallbackJsonParam);

                // 参数含有密码和token，不写入日志
                Log.i("sdknet-test", "parseMethodForUrl: loginCallback");
                try {
                    SWUser swUser = new SWUser();
                    JSONObject jsonObject = new JSONObject(registerLoginCallbackJsonParam);
                    swUser.setAdult(jsonObject.optInt("adult", 0));
                    swUser.setAge(jsonObject.optInt("age", 0));
                    swUser.setUserId(jsonObject.optString("rid"));
                    String username = jsonObject.optString("username");
                    swUser.setUserName(username);
                    String token = jsonObject.optString("token");
                    swUser.setToken(token);
                    swUser.setTime(jsonObject.optString("time", "0"));
                    swUser.setIsNew(jsonObject.optString("isnew"));
                    swUser.setSign(jsonObject.optString("vsign"));
                    String lt = jsonObject.optString("loginType", "0");
                    String pwd = jsonObject.optString("password");
                    String finalPwd = ("2".equals(lt) ? jsonObject.optString("phoneCode") : pwd);
                    saveLoginAccount(username, token, lt, finalPwd);
                    SdkSession.getInstance().getLoginCallback().onPositive(swUser);
                    closeWithFade();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(SdkNetActivity.this, "登录失败:" + e.getMessage());
                }
                break;
            case "order":
                // cno, price and payType are required: getString throws on any missing one, and
                // the catch then skips the whole order. The price is cut to its integer part, so
                // 6.00 gives 6 and 0.5 gives 0. payType becomes the channel of the session pay
                // info before the CPS SDK receives the order.
                String orderJsonParam = url.substring(endPos + 1);
                orderJsonParam = decodeUrlParam(orderJsonParam);
                Log.i("sdknet-test", "parseMethodForUrl: order = " + orderJsonParam);
                JSONObject jsonObject4;
                try {
                    jsonObject4 = new JSONObject(orderJsonParam);
                    String OrderNo = jsonObject4.getString("cno");
                    String price = jsonObject4.getString("price");
                    String cm = jsonObject4.getString("payType");

                    //去除小数部分
                    if (price.contains(".")) {
                        price = price.substring(0, price.indexOf("."));
                    }
                    SWPay pay = SdkSession.getInstance().getPayInfo();

                    if (pay != null) {
                        pay.setChannel(cm);
                    }

                    SWCpsImpLoader.getTargetSdk().createOrder(SdkNetActivity.this, pay, OrderNo, price, "");

                    // 存入本地
                    SWPayEntity2 payEntity = new SWPayEntity2();
                    SWUser swUser = SdkSession.getInstance().getUser();
                    // A local pay record is inserted only when a user is in the session; otherwise
                    // the order is sent but nothing is stored.
                    if (swUser != null) {
                        payEntity.setUserId(swUser.getUserId());
                        payEntity.setOrderId(OrderNo);
                        payEntity.setPrice(price);
                        payEntity.setPayType(cm);
                        SWDataBaseManager.getInstance().getPayDao().insertPay(payEntity);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "closePayCenter":
                // A non-empty goPaySuccess means payment succeeded, and cno is passed to the
                // session string callback before closing. Otherwise the screen just closes. If cno
                // is missing in the success case, the JSONException keeps the screen open.
                String closePayCenterJsonParam = url.substring(endPos + 1);
                closePayCenterJsonParam = decodeUrlParam(closePayCenterJsonParam);
                Log.i("sdknet-test", "parseMethodForUrl: closePayCenter = " + closePayCenterJsonParam);
                JSONObject jsonObject5;
                try {
                    jsonObject5 = new JSONObject(closePayCenterJsonParam);
                    if (!TextUtils.isEmpty(jsonObject5.optString("goPaySuccess"))) {
                        String OrderNo = jsonObject5.getString("cno");
                        SdkSession.getInstance().getStringCallback().onSuccess(OrderNo);
                        closeWithFade();
                    } else {
                        closeWithFade();
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "sdkFinish":
                sdkFinished = true;
                break;
            default:
                Log.e("调用无效的方法名=", finalMethodName);
                break;
        }
    }

    /**
     * Puts content on the primary clip under the label text, then shows toastMsg even when it is
     * empty.
     */
    private void copyToClipboard(String content, String toastMsg) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText("text",content);
        clipboardManager.setPrimaryClip(cd);
        ToastUtils.showToast(SdkNetActivity.this, toastMsg);
    }

    /**
     * Clears the session's default-enabled flag, then fades contentView from 1 to 0 over 50 ms.
     * FinishOnAnimationEndListener finishes the activity when the fade ends.
     */
    private void closeWithFade() {
        SdkSession.getInstance().setDefaultEnabled(false);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(contentView, "alpha", 1, 0);
        alpha.setDuration(50);
        alpha.addListener(new FinishOnAnimationEndListener(SdkNetActivity.this));
        alpha.start();
    }

    /**
     * Opens customer service through FloatIconManager with this activity.
     */
    private void openService() {
        FloatIconManager.openCustomerService(this);
    }

    /**
     * Returns url unchanged; every URL that initWebView loads goes through here.
     */
    private String passThroughUrl(String url) {
        return url;
    }

    /**
     * Returns its argument unchanged; noParse, qiyuUrl, openUrl and playAd pass their raw argument
     * through it.
     */
    private String echoUrl(String echoUrlJsonParam) {
        return echoUrlJsonParam;
    }
}
