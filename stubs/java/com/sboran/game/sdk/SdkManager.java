/*
 * Stand-in for the channel SDK (com.sboran.game.sdk), a sign-in/billing service that can't be had
 * here. It has only the calls VelteRaSdk and its listeners make, and answers each one at once,
 * on the caller's thread, with the result codes those listeners read:
 *   init   101 ok, 103 failed (no appid)
 *   login  210 ok, content {"userId":...,"token":...} made here; 212 cancelled; userOf(token)
 *          tells the server stand-in whose token it gave
 *   pay    223 paid, 222 failed (the default: nothing is charged), 221 cancelled
 *   logout 271 ok (to the listener logoutSDK was given)
 *   role   231 ok
 *   channel events to the setOnLogoutListener listener: 215 logout, 216 switch account
 * Only a test's own call pays (setNextPayResult), cancels a login (cancelNextLogin) or raises the
 * channel's events (fireLogout, fireSwitchAccount). Float button, lifecycle and activity results
 * only record (getLifecycle: the name of each call, in order).
 */
package com.sboran.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sboran.game.sdk.data.bean.GameRoleInfo;
import com.sboran.game.sdk.platform.PayData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SdkManager {

    public static final int INIT_SUCCESS = 101;
    public static final int INIT_FAIL = 103;
    public static final int LOGIN_SUCCESS = 210;
    public static final int LOGIN_CANCEL = 212;
    public static final int LOGOUT_EVENT = 215;
    public static final int SWITCH_ACCOUNT_EVENT = 216;
    public static final int PAY_CANCEL = 221;
    public static final int PAY_FAIL = 222;
    public static final int PAY_SUCCESS = 223;
    public static final int ROLE_UPLOAD_SUCCESS = 231;
    public static final int LOGOUT_SUCCESS = 271;

    private static final SdkManager INSTANCE = new SdkManager();

    private SDKCallBackListener logoutListener;
    private String userId;
    private String token;
    private boolean floatingButtonShown;
    private GameRoleInfo lastRole;
    private PayData lastPay;
    private int nextPayResult = PAY_FAIL;
    private boolean cancelNextLogin;
    private final List<String> lifecycle = new ArrayList<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private SdkManager() {
    }

    public static SdkManager defaultSDK() {
        return INSTANCE;
    }

    private static void check(SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        if (listener == null) {
            throw new SDKCallbackListenerNullException("SDKCallBackListener is null");
        }
    }

    public void initSDK(Activity activity, SboRanSdkSetting setting, SDKCallBackListener listener)
            throws SDKCallbackListenerNullException {
        check(listener);
        if (setting == null || TextUtils.isEmpty(setting.getAppid())) {
            listener.callBack(INIT_FAIL, "appid is empty");
            return;
        }
        listener.callBack(INIT_SUCCESS, "init success");
    }

    public void setOnLogoutListener(SDKCallBackListener listener) {
        this.logoutListener = listener;
    }

    /**
     * Signs in at once. The user id is kept until the account is switched; each login makes a new
     * token.
     */
    public void login(Activity activity, SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        check(listener);
        if (cancelNextLogin) {
            cancelNextLogin = false;
            listener.callBack(LOGIN_CANCEL, "login cancelled");
            return;
        }
        if (userId == null) {
            userId = "u" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L);
        }
        token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        JSONObject content = new JSONObject();
        try {
            content.put("userId", userId);
            content.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.callBack(LOGIN_SUCCESS, content.toString());
    }

    public void logoutSDK(Activity activity, SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        check(listener);
        token = null;
        floatingButtonShown = false;
        listener.callBack(LOGOUT_SUCCESS, "logout success");
    }

    /**
     * Answers 222 (nothing charged) unless a test set the next result with setNextPayResult.
     */
    public void pay(Activity activity, PayData data, SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        check(listener);
        lastPay = data;
        int result = nextPayResult;
        nextPayResult = PAY_FAIL;
        if (result == PAY_SUCCESS) {
            listener.callBack(PAY_SUCCESS, "pay success");
        } else if (result == PAY_CANCEL) {
            listener.callBack(PAY_CANCEL, "pay cancelled");
        } else {
            listener.callBack(PAY_FAIL, "unpaid");
        }
    }

    public void reportGameRole(Activity activity, GameRoleInfo info, SDKCallBackListener listener)
            throws SDKCallbackListenerNullException {
        check(listener);
        lastRole = info;
        listener.callBack(ROLE_UPLOAD_SUCCESS, "report success");
    }

    public void showFloatingButton(Activity activity) {
        floatingButtonShown = true;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycle.add("onActivityResult");
    }

    public void onCreate(Activity activity) {
        lifecycle.add("onCreate");
    }

    public void onDestroy(Activity activity) {
        lifecycle.add("onDestroy");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        lifecycle.add("onNewIntent");
    }

    public void onPause(Activity activity) {
        lifecycle.add("onPause");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        lifecycle.add("onRequestPermissionsResult");
    }

    public void onRestart(Activity activity) {
        lifecycle.add("onRestart");
    }

    public void onResume(Activity activity) {
        lifecycle.add("onResume");
    }

    public void onStart(Activity activity) {
        lifecycle.add("onStart");
    }

    public void onStop(Activity activity) {
        lifecycle.add("onStop");
    }

    // Test hooks: only tests call these.

    /** The next pay answers this code (223 paid, 221 cancelled); the one after is unpaid again. */
    public void setNextPayResult(int code) {
        this.nextPayResult = code;
    }

    /** The user closes the channel's next login: 212 to its listener. */
    public void cancelNextLogin() {
        this.cancelNextLogin = true;
    }

    /** The channel signs the user out: 215 to the setOnLogoutListener listener. */
    public void fireLogout() {
        token = null;
        floatingButtonShown = false;
        if (logoutListener != null) {
            logoutListener.callBack(LOGOUT_EVENT, "logout");
        }
    }

    /** The user switches account in the channel: 216 to the listener; the next login is a new user. */
    public void fireSwitchAccount() {
        token = null;
        userId = null;
        floatingButtonShown = false;
        if (logoutListener != null) {
            logoutListener.callBack(SWITCH_ACCOUNT_EVENT, "switch account");
        }
    }

    /** The channel's user a token of its own was given to, or null for a token it never gave. */
    public String userOf(String token) {
        return tokens.get(token);
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public boolean isFloatingButtonShown() {
        return floatingButtonShown;
    }

    public GameRoleInfo getLastRole() {
        return lastRole;
    }

    public PayData getLastPay() {
        return lastPay;
    }

    public List<String> getLifecycle() {
        return lifecycle;
    }
}
