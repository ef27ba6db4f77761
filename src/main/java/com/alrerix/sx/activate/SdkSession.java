/*
 * A single process-wide session object holds the state of the SDK. This covers the user, role,
 * payment and init info, feature flags and registered callbacks. onUserChanged(null) clears the
 * state tied to the login. setRole both stores the role and posts it to LiveData observers.
 * getParamsJson refreshes many keys in one shared parameter map on every call and serialises it.
 * Keys that setHid or onUserChanged put into that map also appear in the JSON. requestOrderStatus
 * reads the context from payInfo, so setPayInfo must come first.
 */
package com.alrerix.sx.activate;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.alrerix.clogic.in.helper.room.SWDataBaseManager;
import com.alrerix.clogic.in.helper.room.SWPayEntity2;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sx.adconfig.AdSlotConfig;
import com.alrerix.sx.playtime.PlayTimeMonitor;
import com.alrerix.sx.playtime.TipListener;
import com.alrerix.sx.config.NetParams;
import com.alrerix.sx.init.InitInfo;
import com.alrerix.sx.report.PayStatusNewRequest;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.socket.SocketManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkSession {

    private SdkSession() {
    }

    /**
     * Created lazily by getInstance; the private constructor leaves getInstance as the only
     * source.
     */
    private static SdkSession instance;
    SWPay payInfo;
    SWCallback<Void> initCallback;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<AdSlotConfig> productList;
    private SWUser user;
    private boolean cpsEnabled;
    /**
     * setCpsEnabled sets this to true even when enabling is false, so it separates "not yet
     * decided" from "disabled". Logout resets both flags.
     */
    private boolean cpsReady;
    private boolean defaultEnabled = false;
    private boolean ptbRebate = false;
    private boolean cpsAttached = false;
    private boolean autoLoginFlag;
    /**
     * Set to true only by onUserChanged(null) and back to false by any non-null user.
     */
    boolean loggedOut = false;
    private String hid;
    private String channelName;
    private String sessionToken;
    private String clipboardText = "";
    private String pxxUiUrl;
    private String appLabel = "";
    private String pageUrl;
    /**
     * An append-only list: no shown method removes entries, and invokeCallback runs every one of
     * them.
     */
    private final List<Runnable> callbackRunnables = new ArrayList<>();
    private Runnable cpsAttachBaseContextRunnable;
    private Runnable cpsOnCreateRunnable;
    private Runnable huaWeiRunnable;
    private View.OnClickListener clickListener;
    private InitInfo orderInfo;
    private ICallback<Void> voidCallback;
    private ICallback<SWUser> loginCallback;
    /**
     * The shared map is null until setParams or getParamsJson creates it; setHid, onUserChanged
     * and getParamsJson all write into it.
     */
    private HashMap<String, String> params;
    private NetParams switchInfo;
    private SWRoleEntity role;
    private TipListener floatProvider;
    private SocketManager providerHolder;
    /**
     * Updated with postValue, so setRole may be called from any thread; observers receive the
     * value later on the main thread.
     */
    private final MutableLiveData<SWRoleEntity> roleLiveData = new MutableLiveData<>();
    /**
     * Built once and bound to this session; getStringCallback always returns this same instance.
     */
    private final SWCallback<String> stringCallback = new OrderCallback(this);

    /**
     * A null user means logout: stored quick-login data, flags, the play-time timer, hid and role
     * are cleared. A non-null user only clears loggedOut.
     */
    public void onUserChanged(SWUser user) {
        this.user = user;
        if (user == null) {
            loggedOut = true;
            // Overwrites the stored quick-login name and token with empty strings rather than
            // removing the keys.
            PrefsStore.putString2(SWApplication.context, "SwFlashLoginName", "");
            PrefsStore.putString2(SWApplication.context, "SwFlashLoginToken", "");
            cpsEnabled = false;
            cpsReady = false;
            // The timer is stopped only when order info exists and its anti-addiction value is
            // exactly "1"; the null checks come first, so missing info skips this.
            if (getOrderInfo() != null && getOrderInfo().getIsAntiAddiction() != null && getOrderInfo().getIsAntiAddiction().equals("1")) {
                PlayTimeMonitor.getInstance().stopTimer();
            }
            this.hid = "";
            // Goes through setRole, so LiveData observers also receive null.
            this.setRole(null);
            // Saved accounts are rewritten only when the params map exists. For example
            // [{"name":"a","autoLogin":"true"}] becomes [{"name":"a","autoLogin":"false"}] in
            // prefs and in params.
            if (params != null) {
                String savingAccounts = PrefsStore.getString(SWApplication.context, "SW_saving_accounts");
                if (!TextUtils.isEmpty(savingAccounts)) {
                    try {
                        JSONArray infoTemp = new JSONArray(savingAccounts);
                        JSONArray arrayTemp = new JSONArray();
                        for (int i = 0; i < infoTemp.length(); i++) {
                            // Each stored element is expected to be a JSON object.
                            JSONObject o3 = (JSONObject) infoTemp.get(i);
                            o3.put("autoLogin", "false");
                            arrayTemp.put(o3);
                        }

                        savingAccounts = arrayTemp.toString();
                        PrefsStore.putString2(SWApplication.context, "SW_saving_accounts", savingAccounts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If parsing fails, savingAccounts still holds the original string, so params
                    // receives the unchanged list.
                    params.put("savingAccounts", savingAccounts);
                }
            }
        } else {
            loggedOut = false;
        }
    }

    public static SdkSession getInstance() {
        if (instance == null) {
            synchronized (SdkSession.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new SdkSession();
                }
            }
        }
        return instance;
    }

    public void setLoginCallback(ICallback<SWUser> callback) {
        this.loginCallback = callback;
    }

    public void initPxxUiUrl(String userData) {
        // userData is appended as is after a fixed base ending in "?", so it must already be a
        // formatted query string.
        pxxUiUrl = String.format("%s%s", "https://api.example/?", userData);
    }

    public String getPxxUiUrl() {
        Logger.logDebug("getPxxUiUrl: " + this.pxxUiUrl);
        return this.pxxUiUrl;
    }

    public ICallback<SWUser> getLoginCallback() {
        // When no callback is set, a new UserCallback is built on every call, not cached.
        return loginCallback != null ? loginCallback : new UserCallback(this);
    }

    public void setInitCallback(SWCallback<Void> initCallback) {
        this.initCallback = initCallback;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public SWRoleEntity getRole() {
        return role;
    }

    public void setHid(String hid) {
        this.hid = hid;
        // With no params map only the field changes, and a map set later by setParams will not
        // hold "hid".
        if (this.params != null) {
            this.params.put("hid", hid);
        }
    }

    public String getHid() {
        return hid;
    }

    public void setPayInfo(SWPay payInfo) {
        this.payInfo = payInfo;
    }

    public SWPay getPayInfo() {
        return payInfo;
    }

    public boolean isCpsAttached() {
        return cpsAttached;
    }

    public void setCpsAttached(boolean cpsAttached) {
        this.cpsAttached = cpsAttached;
    }

    public SWUser getUser() {
        return this.user;
    }

    public void setRole(SWRoleEntity role) {
        this.role = role;
        this.roleLiveData.postValue(role);
    }

    public void setPtbRebate(int flag) {
        // Only 1 turns the flag on; 0, 2 or -1 all give false.
        ptbRebate = flag == 1;
    }

    public void setCpsEnabled(boolean enabled) {
        this.cpsEnabled = enabled;
        cpsReady = true;
    }

    public boolean isCpsReady() {
        return cpsReady;
    }

    public NetParams getSwitchInfo() {
        return this.switchInfo;
    }

    public boolean isCpsEnabled() {
        return cpsEnabled;
    }

    public InitInfo getOrderInfo() {
        return this.orderInfo;
    }

    final void deleteOrderFromDb(String orderNo) {
        // Deletes the locally stored order only when a row with this order id exists; an unknown
        // id is ignored.
        SWPayEntity2 order = SWDataBaseManager.getInstance().getPayDao()
                .getPayByOrderId(orderNo);
        if (order != null) {
            Log.i("xqx-test", "deleteOrderFromDb: " + order.toString());
            SWDataBaseManager.getInstance().getPayDao()
                    .deletePay(order);
        }
    }

    final void requestOrderStatus(String orderNo, boolean notify) {
        // Reads the context from payInfo, so payInfo must be set. PollCallback receives the order
        // number and the notify flag.
        RequestManager.requestSilently(new PayStatusNewRequest(this.payInfo.getContext(), orderNo),
                new PollCallback(this, orderNo, notify));
    }

    public boolean isLoggedOut() {
        return this.loggedOut;
    }


    public SocketManager getProviderHolder() {
        return null;
    }

    public void setParams(HashMap<String, String> map) {
        this.params = map;
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    // Fills the shared request parameters with device, role and order data and returns them as JSON
    public String getParamsJson() {
        // Created on first use so the method works before setParams.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        // Nothing below re-adds sign or time, so the JSON never carries the values left from an
        // earlier request.
        this.params.remove("sign");
        this.params.remove("time");
        if (SdkSession.getInstance().isPtbRebate()) {
            this.params.put("ptbRebate", "true");
        } else {
            this.params.put("ptbRebate", "false");
        }
        boolean needShowFetch = PrefsStore.isFetchAndroidIdAndMacNeeded(SWApplication.context);
        // Concatenating with "" turns the boolean into "true" or "false".
        this.params.put("okNeedShowFetchAndroidIdAndMac", "" + needShowFetch);
        String companyUrlType = AppMetaData.getMetaValue(SWApplication.context, "SW_CompanyUrlType");
        if (TextUtils.isEmpty(companyUrlType)) {
            // Defaults to "6" when the meta value is missing or empty.
            this.params.put("companyUrlType", "6");
        } else {
            this.params.put("companyUrlType", companyUrlType);
        }
        if (!TextUtils.isEmpty(AppMetaData.getMetaValue(SWApplication.context, "SW_QY_APPKEY"))) {
            // serviceOn, rebatev2, username and savingAccounts are only ever added, never removed,
            // so once set they remain in the shared map on later calls.
            this.params.put("serviceOn", "true");
        }
        // equalsIgnoreCase lets "TRUE" count, and a null meta value simply fails the test.
        if ("true".equalsIgnoreCase(AppMetaData.getMetaValue(SWApplication.context, "SW_REBATE_V2"))) {
            this.params.put("rebatev2", "true");
        }
        String userName = PrefsStore.getUsername(SWApplication.context);
        if (!TextUtils.isEmpty(userName)) {
            this.params.put("username", userName);
        }
        String savingAccounts = PrefsStore.getString(SWApplication.context, "SW_saving_accounts");
        if (!TextUtils.isEmpty(savingAccounts)) {
            this.params.put("savingAccounts", savingAccounts);
        }
        Point point = new Point();
        ((WindowManager) SWApplication.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        this.params.put("screenHeight", "" + point.y);
        this.params.put("screenWidth", "" + point.x);
        // Role values are written first, and payInfo then overwrites the same five keys when it is
        // set. A role server "s1" with a payment server "s2" sends "s2". A null field becomes "".
        if (this.role != null) {
            this.params.put("serverid", this.role.getServerId() == null ? "" : this.role.getServerId());
            this.params.put("servername", this.role.getServerName() == null ? "" : this.role.getServerName());
            this.params.put("roleid", this.role.getRoleId() == null ? "" : this.role.getRoleId());
            this.params.put("rolename", this.role.getRoleName() == null ? "" : this.role.getRoleName());
            this.params.put("rolelevel", this.role.getRoleLevel() == null ? "" : this.role.getRoleLevel());
        }
        if (this.payInfo != null) {
            this.params.put("gamecno", this.payInfo.getOrderId() == null ? "" : this.payInfo.getOrderId());
            this.params.put("productid", this.payInfo.getProductId() == null ? "" : this.payInfo.getProductId());
            this.params.put("extradata", this.payInfo.getExtraData() == null ? "" : this.payInfo.getExtraData());
            this.params.put("productname", this.payInfo.getProductName() == null ? "" : this.payInfo.getProductName());
            this.params.put("serverid", this.payInfo.getServerId() == null ? "" : this.payInfo.getServerId());
            this.params.put("servername", this.payInfo.getServerName() == null ? "" : this.payInfo.getServerName());
            this.params.put("roleid", this.payInfo.getRoleId() == null ? "" : this.payInfo.getRoleId());
            this.params.put("rolename", this.payInfo.getRoleName() == null ? "" : this.payInfo.getRoleName());
            this.params.put("rolelevel", this.payInfo.getLevel() == null ? "" : this.payInfo.getLevel());
        }
        String fullScreen = AppMetaData.getMetaValue(SWApplication.context, "SW_FULL_SCREEN");
        // Only a lowercase "true" is passed through; "TRUE", null or anything else becomes
        // "false".
        this.params.put("fullScreen", "true".equals(fullScreen) ? fullScreen : "false");
        String cpId = AppMetaData.getMetaValue(SWApplication.context, "SW_CP_ID");
        if (!TextUtils.isEmpty(cpId)) {
            this.params.put("gamecpid", cpId);
        }
        this.params.put("sdkVersion", "v9.0");
        this.params.put("osPlatform", "android");
        // platform, gameid and adid are filled from metadata only when absent or empty, so values
        // supplied through setParams win.
        if (TextUtils.isEmpty(this.params.get("platform"))) {
            this.params.put("platform", AppMetaData.getPlatform(SWApplication.context));
        }
        if (TextUtils.isEmpty(this.params.get("gameid"))) {
            this.params.put("gameid", AppMetaData.getGameId(SWApplication.context));
        }
        if (TextUtils.isEmpty(this.params.get("adid"))) {
            this.params.put("adid", AppMetaData.getSwAdId(SWApplication.context));
        }
        // clipboardText starts as "", so this key is always present.
        this.params.put("swClipboardText", clipboardText);
        // Every value in the map is a String, so the JSON holds only string fields, including the
        // numeric ones.
        return new JSONObject(this.params).toString();
    }

    public boolean isAutoLoginFlag() {
        return autoLoginFlag;
    }

    public void setAutoLoginFlag(boolean conditionFlag) {
        this.autoLoginFlag = conditionFlag;
    }

    public void invokeCallback() {
        Log.i("xqx-test", "invokeCallback: ");
        // Runs on the caller's thread in insertion order; an exception from one runnable stops the
        // ones after it.
        for (Runnable callbackRunnable : callbackRunnables) {
            Log.i("xqx-test", "invokeCallback: mRunnable.run()");
            callbackRunnable.run();
        }
    }

    public void invokeCpsAttachBaseContextCallback() {
        Log.i("xqx-test", "invokeCpsAttachBaseContextCallback: ");
        // These runnables each hold a single slot: a later setter replaces the earlier one, and
        // invoking with none set does nothing.
        if (cpsAttachBaseContextRunnable != null) {
            Log.i("xqx-test", "invokeCpsAttachBaseContextCallback:mCpsAttachBaseContext.run()");
            cpsAttachBaseContextRunnable.run();
        }
    }

    public void invokeCpsOnCreateCallback() {
        Log.i("xqx-test", "invokeCpsOnCreateCallback: ");
        if (cpsOnCreateRunnable != null) {
            Log.i("xqx-test", "invokeCpsOnCreateCallback: mCpsOnCreateRunnable.run();");
            cpsOnCreateRunnable.run();
        }
    }

    public void invokeHuaWeiCallback() {
        Log.i("xqx-test", "invokeHuaWeiCallback: ");
        if (huaWeiRunnable != null) {
            Log.i("xqx-test", "invokeHuaWeiCallback: mHuaWeiRunnable.run()");
            huaWeiRunnable.run();
        }
    }

    public void setDefaultEnabled(boolean enabled) {
        this.defaultEnabled = enabled;
    }

    public boolean isDefaultEnabled() {
        // The dispatcher's defaultDisabled flag overrides the local value and forces false.
        return SWApplication.sdkDispatcher.defaultDisabled ? false : defaultEnabled;
    }

    public String getCachedAppLabel() {
        // Starts as "" and changes only through setAppLabel.
        return appLabel;
    }

    private String getAppLabel() {
        PackageManager packageManager = SWApplication.context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager
                    .getApplicationInfo(SWApplication.context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Falls back to "Unknown" when package info cannot be read; the cast assumes the returned
        // label is a String.
        String applicationLabel = (String) (applicationInfo != null ? packageManager
                .getApplicationLabel(applicationInfo) : "Unknown");
        if (TextUtils.isEmpty(applicationLabel)) {
            // A blank label is replaced with a fixed prefix followed by the package name.
            applicationLabel = "未知应用名-包名-" + SWApplication.context.getApplicationInfo().packageName;
        }
        return applicationLabel;
    }

    public void setAppLabel(String s) {
        this.appLabel = s;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCallbackRunnable(Runnable callbackRunnable) {
        // Each runnable set is kept and run in order, so the game's own does not drop the SDK's.
        this.callbackRunnables.add(callbackRunnable);
    }

    public void setCpsAttachBaseContextRunnable(Runnable cpsAttachBaseContextRunnable) {
        // Replaces any earlier runnable; invokeCpsAttachBaseContextCallback runs only the latest.
        this.cpsAttachBaseContextRunnable = cpsAttachBaseContextRunnable;
    }

    public void setCpsOnCreateRunnable(Runnable cpsOnCreateRunnable) {
        this.cpsOnCreateRunnable = cpsOnCreateRunnable;
    }

    public void setHuaWeiRunnable(Runnable huaWeiRunnable) {
        this.huaWeiRunnable = huaWeiRunnable;
    }

    public void setOrderInfo(InitInfo orderInfo) {
        this.orderInfo = orderInfo;
        if (this.clickListener != null) {
            // Fires the listener with a null View each time order info is set, so the listener
            // must accept null and must be set beforehand to be notified.
            this.clickListener.onClick(null);
        }
    }

    public void setClipboardText(String clipboardText) {
        this.clipboardText = clipboardText;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public LiveData<SWRoleEntity> getRoleLiveData() {
        // Exposed as LiveData so outside code can observe the role but not post to it.
        return roleLiveData;
    }

    public SWCallback<String> getStringCallback() {
        return stringCallback;
    }

    public ICallback<Void> getVoidCallback() {
        // When no callback is set, a new VoidCallback is built on every call.
        return voidCallback != null ? voidCallback : new VoidCallback(this);
    }

    public void setVoidCallback(ICallback<Void> voidCallback) {
        this.voidCallback = voidCallback;
    }

    public boolean isPtbRebate() {
        return ptbRebate;
    }

    public TipListener getFloatProvider() {
        return floatProvider;
    }

    public void setFloatProvider(TipListener floatProvider) {
        this.floatProvider = floatProvider;
    }

    public List<AdSlotConfig> getProductList() {
        return productList;
    }

    public void setProductList(List<AdSlotConfig> productList) {
        // Keeps the caller's list reference, so later changes to that list show through
        // getProductList.
        this.productList = productList;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public void setSwitchInfo(NetParams switchInfo) {
        // Stored as given and returned unchanged by getSwitchInfo; nothing here derives other
        // state from it.
        this.switchInfo = switchInfo;
    }
}
