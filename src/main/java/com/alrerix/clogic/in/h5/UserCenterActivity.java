/*
 * Hosts a full-screen WebView that loads the H5 user center and acts on requests the page sends by
 * navigating to "suwanclient:" URLs. The WebViewClient routes every navigation. Bridge URLs from a
 * page on https sdk-h5.example go to parseMethodForUrl, which takes the method name between the
 * colon and the question mark and a URL-decoded JSON query. Any other URL is loaded in the same
 * WebView. Login results become an SWUser, are stored in a JSON account list in shared
 * preferences, and are passed to the login callback held by RuntimeCacheHelper before the activity
 * fades out and finishes.
 */
package com.alrerix.clogic.in.h5;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alrerix.clogic.in.helper.MetaDataHelper;
import com.alrerix.clogic.in.helper.PermissionUtil;
import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.helper.plugin.qiyu.SWQiYuImpLoader;
import com.alrerix.clogic.in.sdknet.UrlLoadingWebViewClient;
import com.alrerix.clogic.in.task.totalpay.TotalPayRequest;
import com.alrerix.clogic.in.widget.dialog.InfoDialog;
import com.alrerix.clogic.in.widget.float_view.FloatingWindowManager;
import com.alrerix.clogic.in.widget.h5web.H5WebView;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterActivity extends Activity {
    /**
     * Set by the sdkFinish bridge call and never cleared, so from then on each onResume pushes the
     * stored unread messages into the page again.
     */
    public boolean webSdkFinish = false;
    /**
     * True between the openAgreeDialog and closeAgreeDialog bridge calls; while it holds,
     * onKeyDown consumes Back so the activity stays open.
     */
    public boolean interceptBackPress = false;

    /**
     * Fades the content view from alpha 1 to 0 over 50 ms and calls finish() only in
     * onAnimationEnd, so code placed after this call still runs before the activity finishes.
     */
    private void closeCurrentActivity() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(h5WebView, "alpha", 1, 0);
        animator.setDuration(50);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        animator.start();
    }

    /**
     * Puts the page-supplied text on the clipboard as plain text labelled "text", then shows the
     * page-supplied message as a raw toast.
     */
    private void copyText(String text, String toastMsg) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", text);
        cm.setPrimaryClip(mClipData);
        ToastUtil.showRawMsg(this, toastMsg);
    }

    private String getCurrentTimeStr() {
        // A new formatter is built on every call, so no instance is shared; the pattern gives
        // local 24-hour time with seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * The stored string is inserted verbatim as the argument of the page's getUnreadMessages
     * function, so it must already be a valid JavaScript expression such as a number or a JSON
     * literal; a null or empty value sends nothing.
     */
    private void getUnreadMessageAndSendToH5Sdk() {
        String unreadMsg = SharedPreferenceHelper.getQiYuUnreadMessage(UserCenterActivity.this);
        Log.i("h5-test", "获取未读信息 ： getUnreadMessageAndSendToH5Sdk: " + unreadMsg);
        if (TextUtils.isEmpty(unreadMsg)) {
            return;
        }
        webView.loadUrl("javascript:getUnreadMessages(" + unreadMsg + ")");
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setJavaScriptEnabled(true);
        // Replaces the whole user agent rather than appending to it, so the page sees only this
        // string.
        webSettings.setUserAgentString("h5-lorvovo");
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDomStorageEnabled(false);
        // With caching off and DOM storage disabled, each open fetches the page from the network
        // and keeps no web storage.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(webClient);
        // Returning false from onJsAlert leaves alert dialogs to the WebView's default handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }
        });

        // h5Param goes into the query through String.format without encoding, so it must already
        // be URL-safe; a null value becomes the text "null".
        String h5Param = RuntimeCacheHelper.getInstance().h5Param();

        String url = String.format("https://sdk-h5.example/h5/index.html?type=swUserCenter&param=%s",
                h5Param);
        if (!MetaDataHelper.isDebug(this)) {
            url = String.format("https://sdk-h5.example/h5/index.html?type=swUserCenter&param=%s",
                    h5Param);
        }

        webView.loadUrl(url);

        SWLogger.d("open url -> " + url);
    }

    private void openService() {
        if (RuntimeCacheHelper.getInstance().isRebateStatus()) {
            NetworkExecutor.execute(new TotalPayRequest(this), new ICallback<String>() {
                @Override
                public void onPositive(String result) {
                    String totalPay = "0";
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        totalPay = resultJson.optString("totalpay");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SWQiYuImpLoader.getTargetSdk().showCustomerServiceWindow(UserCenterActivity.this, totalPay);
                }

                @Override
                public void onNegative(Bundle message) {
                    SWQiYuImpLoader.getTargetSdk().showCustomerServiceWindow(UserCenterActivity.this, "0");
                }
            });
        } else {
            FloatingWindowManager.uiThreadShowCustomerServiceWindow(this);
        }
    }

    /**
     * Uses the first ':' and the first '?' in the URL; a URL lacking either is ignored. Example:
     * "suwanclient:close?x" has the colon at index 11 and '?' at 17, so substring(12, 17) gives
     * "close".
     */
    private void parseMethodForUrl(String url) {
        if (TextUtils.isEmpty(url)) return;

        if (url.contains(":") && url.contains("?")) {
            String methodName = url.substring(url.indexOf(":") + 1, url.indexOf("?"));
            switch (methodName) {
                case "sdkFinish":
                    webSdkFinish = true;
                    // 获取未读消息发送到h5
                    getUnreadMessageAndSendToH5Sdk();
                    break;
                case "copyClick":
                    // The query after '?' is URL-decoded and parsed as JSON whose "content" is
                    // copied and whose "toastMsg" is shown; bad JSON is only printed.
                    String param = parseParams(url.substring(url.indexOf("?") + 1));
                    Log.i("h5-test", "parseMethodForUrl: copyClick = " + param);
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        copyText(jsonObject.optString("content"), jsonObject.optString("toastMsg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "close":
                    closeCurrentActivity();
                    break;
                case "openService":
                    openService();
                    break;
                // Builds the user from the decoded JSON query. Missing "age" parses as 0, and
                // missing "time" and "loginType" default to "0". The account is saved before the
                // callback fires, and the activity closes last.
                case "loginCallback": {
                    String callbackInfo = url.substring(url.indexOf("?") + 1);
                    if (TextUtils.isEmpty(callbackInfo)) {
                        ToastUtil.showRawMsg(UserCenterActivity.this, "登录信息没有返回");
                        return;
                    }
                    callbackInfo = parseParams(callbackInfo);
                    Log.i("h5-test", "parseMethodForUrl: loginCallback");
                    try {
                        SWUser loginUser = new SWUser();
                        JSONObject callbackJsonObject = new JSONObject(callbackInfo);
                        // optString gives a string, so a non-numeric age throws
                        // NumberFormatException. The handler below catches that as well.
                        loginUser.setAge(Integer.parseInt(callbackJsonObject.optString("age", "0")));
                        loginUser.setUserId(callbackJsonObject.optString("rid"));
                        String loginUsername = callbackJsonObject.optString("username");
                        loginUser.setUserName(loginUsername);
                        String loginToken = callbackJsonObject.optString("token");
                        loginUser.setToken(loginToken);
                        loginUser.setTime(callbackJsonObject.optString("time", "0"));
                        loginUser.setIsNew(callbackJsonObject.optString("isnew"));
                        loginUser.setSign(callbackJsonObject.optString("vsign"));
                        saveLoginAccountToken(loginUsername, loginToken, callbackJsonObject.optString("loginType", "0"));
                        RuntimeCacheHelper.getInstance().getLoginCallBack().onPositive(loginUser);
                        closeCurrentActivity();
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtil.showRawMsg(UserCenterActivity.this, "登录失败:" + e.getMessage());
                    }
                    break;
                }
                // Reads the same fields as loginCallback and also tries to save a screenshot of
                // the registration screen. Either way the login callback fires and the activity
                // closes; the screenshot is taken only when storage permission is already held or
                // is granted after the explanation dialog.
                case "registerLoginCallback":
                    String loginInfo = url.substring(url.indexOf("?") + 1);
                    if (TextUtils.isEmpty(loginInfo)) {
                        ToastUtil.showRawMsg(UserCenterActivity.this, "登录信息没有返回");
                        return;
                    }
                    loginInfo = parseParams(loginInfo);
                    Log.i("h5-test", "parseMethodForUrl: loginCallback");
                    try {
                        // Declared final so the dialog, permission and Runnable callbacks below
                        // can capture it.
                        final SWUser user = new SWUser();
                        JSONObject loginJsonObject = new JSONObject(loginInfo);
                        user.setAge(Integer.parseInt(loginJsonObject.optString("age", "0")));
                        user.setUserId(loginJsonObject.optString("rid"));
                        String username = loginJsonObject.optString("username");
                        user.setUserName(username);
                        String token = loginJsonObject.optString("token");
                        user.setToken(token);
                        user.setTime(loginJsonObject.optString("time", "0"));
                        user.setIsNew(loginJsonObject.optString("isnew"));
                        user.setSign(loginJsonObject.optString("vsign"));
                        String loginType = loginJsonObject.optString("loginType", "0");
                        saveLoginAccountToken(username, token, loginType);
                        // Without the permission, an explanation dialog comes first, and the
                        // system request is made only from its button.
                        if (!PermissionUtil.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            InfoDialog infoDialog = new InfoDialog(UserCenterActivity.this,
                                    "读取手机存储权限，用于保存注册账号截图，避免您因丢失账号造成损失",
                                    new InfoDialog.ActionListener() {
                                        @Override
                                        public void onClick(View mView) {
                                            PermissionUtil.requestPermission(UserCenterActivity.this,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    new PermissionUtil.IOnPermissionCallback() {

                                                        @Override
                                                        public void onPermissionDenied() {
                                                            // On denial the login still completes; only the
                                                            // screenshot is skipped.
                                                            RuntimeCacheHelper.getInstance().getLoginCallBack().onPositive(user);
                                                            closeCurrentActivity();
                                                        }

                                                        @Override
                                                        public void onPermissionGranted() {
                                                            saveRegisterPictureAndLogin(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    RuntimeCacheHelper.getInstance().getLoginCallBack().onPositive(user);
                                                                    closeCurrentActivity();
                                                                }
                                                            });
                                                        }
                                                    });
                                        }
                                    });
                            infoDialog.show();
                        } else {
                            saveRegisterPictureAndLogin(new Runnable() {
                                @Override
                                public void run() {
                                    RuntimeCacheHelper.getInstance().getLoginCallBack().onPositive(user);
                                    closeCurrentActivity();
                                }
                            });
                        }

                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtil.showRawMsg(UserCenterActivity.this, "登录失败:" + e.getMessage());
                    }
                    break;
                case "logout":
                    // Acts only when a logout callback is registered; otherwise the page stays
                    // open. Because the fade is asynchronous, onPositive runs before finish().
                    ICallback<Void> callback = RuntimeCacheHelper.getInstance().getLogoutCallback();
                    if (callback != null) {
                        closeCurrentActivity();
                        callback.onPositive(null);
                    }
                    break;
                case "openAgreeDialog":
                    interceptBackPress = true;
                    break;
                case "closeAgreeDialog":
                    interceptBackPress = false;
                    break;
                // Unknown method names are only logged.
                default:
                    Log.e("调用无效的方法名=", methodName);
            }
        }
    }

    /**
     * Decodes %XX sequences as UTF-8 and turns '+' into a space, e.g. "%7B%22a%22%3A1%7D" becomes
     * {"a":1}. On UnsupportedEncodingException the input is returned unchanged.
     */
    private String parseParams(String params) {
        try {
            params = URLDecoder.decode(params, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("中文乱码转换失败", e.getMessage());
        }
        return params;
    }

    /**
     * Keeps a JSON array of account objects (username, token, autoLogin, loginType, time) under
     * "SW_saving_accounts". Each entry whose username matches gets autoLogin "true", the new token
     * and the current time, keeping its stored loginType. Every other entry gets "false". Example:
     * stored [A, B] and login B marks A false and B true; login C marks A and B false and appends
     * C, giving 3 entries.
     */
    private void saveLoginAccountToken(String username, String token, String loginType) {
        String accountJson = SharedPreferenceHelper.getStringValue(this, "SW_saving_accounts");
        if (!TextUtils.isEmpty(accountJson)) {
            try {
                JSONArray jsonArray = new JSONArray(accountJson);
                JSONArray updateJsonArray = new JSONArray();
                boolean accountExists = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject userJsonObject = (JSONObject) jsonArray.get(i);
                    String usernameJson = userJsonObject.optString("username");
                    if (usernameJson.equals(username)) {
                        accountExists = true;
                        userJsonObject.put("autoLogin", "true");
                        userJsonObject.put("token", token);
                        userJsonObject.put("time", getCurrentTimeStr());
                    } else {
                        userJsonObject.put("autoLogin", "false");
                    }
                    updateJsonArray.put(userJsonObject);
                }
                // A new account is appended at the end, so earlier entries keep their order.
                if (!accountExists) {
                    String json = String.format("{\"username\":\"%s\",\"token\":\"%s\",\"autoLogin\":\"true\",\"loginType\":\"%s\",\"time\":\"%s\"}",
                            username, token, loginType, getCurrentTimeStr());
                    updateJsonArray.put(new JSONObject(json));
                }
                SharedPreferenceHelper.putStringValue(this, "SW_saving_accounts", updateJsonArray.toString());
                SWLogger.d("=================================================================");
                SWLogger.d("saved accounts: " + updateJsonArray.length());
                SWLogger.d("=================================================================");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no stored list, the pref is written as a one-element array for this account.
            String usernameJson = String.format("[{\"username\":\"%s\",\"token\":\"%s\",\"autoLogin\":\"true\",\"loginType\":\"%s\",\"time\":\"%s\"}]",
                    username, token, loginType, getCurrentTimeStr());
            SharedPreferenceHelper.putStringValue(this, "SW_saving_accounts", usernameJson);
            SWLogger.d("saved accounts: 1");
        }
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        activity.startActivity(intent);

        // Looks up the enter animation by resource name; an exit animation of 0 means the calling
        // activity uses none.
        activity.overridePendingTransition(ResourceUtil.getAnimIdentifer(activity, "sw_alpha_show_enter"), 0);
    }

    private boolean isBridgeUrl(String url) {
        // The scheme check ignores case, so "SuwanClient:close?x" also counts as a bridge call; a
        // null URL does not.
        return url != null && "suwanclient".equalsIgnoreCase(Uri.parse(url).getScheme());
    }

    /**
     * Checks the page currently shown (view.getUrl()), not the requested URL. It must be https on
     * host sdk-h5.example, and an empty current URL yields false, so bridge calls made before any
     * page has loaded are dropped.
     */
    private boolean isSdkPage(WebView view) {
        String current = view.getUrl();
        if (TextUtils.isEmpty(current)) {
            return false;
        }
        Uri page = Uri.parse(current);
        return "https".equalsIgnoreCase(page.getScheme())
                && "sdk-h5.example".equalsIgnoreCase(page.getHost());
    }

    /**
     * Captures the window's decor view, WebView included, from its drawing cache. The login
     * continuation runs only from inside saveBitmapForSdCard; an exception here is printed and the
     * continuation is not run.
     */
    private void saveRegisterPictureAndLogin(Runnable runnable) {
        try {
            getWindow().getDecorView().setDrawingCacheEnabled(true);
            Bitmap bitmap = getWindow().getDecorView().getDrawingCache();
            saveBitmapForSdCard(UserCenterActivity.this, bitmap, runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * H5的WebViewClient
     */
    public WebViewClient webClient = new WebViewClient() {
        // Every navigation is consumed by returning true. Bridge URLs are acted on only from the
        // SDK page, and any other URL is loaded in this same WebView. The log strips the query,
        // which for login calls carries the token.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Log.i("h5-test", "shouldOverrideUrlLoading: " + UrlLoadingWebViewClient.withoutQuery(url));
            if (isBridgeUrl(url)) {
                if (isSdkPage(view)) {
                    parseMethodForUrl(url);
                }
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        // Same routing for the String overload, which WebView calls on platform versions before
        // the request-based one existed.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("h5-test", "shouldOverrideUrlLoading: " + UrlLoadingWebViewClient.withoutQuery(url));
            if (isBridgeUrl(url)) {
                if (isSdkPage(view)) {
                    parseMethodForUrl(url);
                }
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        // Returning null lets the WebView load every resource itself.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }
    };

    /**
     * Both view fields are null until onCreate; webView is the WebView inside h5WebView and must
     * be assigned before initWebView uses it.
     */
    public H5WebView h5WebView;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   //全屏标志
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        h5WebView = new H5WebView(this);
        setContentView(h5WebView);
        webView = h5WebView.webView;
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed only while the page's agreement dialog is reported open; other keys
        // and other states use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && interceptBackPress) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so PermissionUtil can fire the granted or denied callback registered in
        // registerLoginCallback.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the unread messages again whenever the activity returns to the foreground, but
        // only after the page has reported sdkFinish.
        if (webSdkFinish) {
            // 获取未读消息发送到h5
            getUnreadMessageAndSendToH5Sdk();
        }
    }

    /**
     * 将bitmap保存到SD卡中
     */
    public void saveBitmapForSdCard(final Activity activity, final Bitmap bitmap, final Runnable runnable) {

        // A null activity or bitmap returns without saving or running the continuation.
        if (activity == null || bitmap == null) {
            return;
        }
        // Names the file after the current time in milliseconds, in the external storage root.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + System.currentTimeMillis() + ".png";

        File file = new File(filePath);
        try {
            // A createNewFile failure is only printed; the FileOutputStream below creates the file
            // itself if it can.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (null != outputStream) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            try {
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            if (null != outputStream) {
                outputStream.close();
            }
            // The media scanner broadcast makes the screenshot visible in the gallery. The toast
            // and the continuation run only if close succeeded or there was no stream to close.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            activity.sendBroadcast(intent);
            Toast.makeText(activity, "注册界面已截屏，图片保存到手机相册里", Toast.LENGTH_SHORT).show();
            runnable.run();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
