/*
 * Adapts the SdkApi interface onto SdkManager.defaultSDK(): most lifecycle calls are forwarded one
 * for one, while init, login, exit and the in-SDK payment are posted to the UI thread as
 * runnables. The act field is refreshed by init, onCreate and onResume and is what logout,
 * onActivityResult, onNewIntent, onRequestPermissionsResult and toast use, so one of those three
 * must have run first. Callbacks from the game are kept in fields before the related runnable is
 * posted. pay asks the server for a route via PayUrlBuilder; templateSdkPay pays through
 * SdkManager, and toOriPay stores the order and fetches server config.
 */
package com.veltera.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sboran.game.sdk.SDKCallbackListenerNullException;
import com.sboran.game.sdk.SdkManager;
import com.sboran.game.sdk.data.bean.GameRoleInfo;
import com.alrerix.clogic.login.SdkApi;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.activate.ToastUtils;
import com.alrerix.sx.config.IntroTask;
import com.alrerix.sx.login.LoginUrlBuilder;
import com.alrerix.sx.model.GoodsOrderParams;
import com.alrerix.sx.pay.PayUrlBuilder;
import com.alrerix.sx.request.RequestManager;

public class VelteRaSdk implements SdkApi {

    private final String TAG = "VelteRaSdk";

    private Activity act;
    ICallback<Void> initCallback;
    ICallback<SWUser> swLoginCallback;
    ICallback<Void> swLogoutCallback;
    /**
     * Read by pay when it builds the route request.
     */
    String rid;

    /**
     * Null or empty text gives 0, and so does text that fails to parse, e.g. "12a", or
     * "2147483648", which overflows int.
     */
    final int stringToInt(String custom) {
        if (TextUtils.isEmpty(custom)) return 0;
        int n = 0;
        try {
            n = Integer.parseInt(custom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }

    private GameRoleInfo gameRoleData(SWRole role) {
        // This local shadows the rid field, so building role data never changes the id that pay
        // sends.
        String rid = role.getRoleId();
        GameRoleInfo info = new GameRoleInfo();
        info.setServerId(role.getServerId());
        info.setServerName(role.getServerName());
        info.setRoleId(rid);
        info.setRoleName(role.getRoleName());
        info.setRoleLevel(role.getLevel());
        // This parse is unguarded: the creation time must be numeric text, otherwise
        // NumberFormatException leaves sendRole before the report.
        info.setRoleCTime(Long.parseLong(role.getRoleCreateTime()));
        info.setBalance(stringToInt(role.getBalance()));
        info.setRoleVip(role.getVip());
        info.setReincarnation("0");
        info.setFightingCapacity(role.getPower());
        info.setPartyName("无帮派");
        return info;
    }

    /**
     * Truncates rather than rounds: "6.99" and "6" both give 6. Parse errors are not caught here,
     * unlike stringToInt.
     */
    final int priceToYuan(String custom) {
        if (TextUtils.isEmpty(custom)) return 0;
        int point;
        if (custom.contains(".")) {
            point = custom.indexOf(".");
            custom = custom.substring(0, point);
            return Integer.parseInt(custom);
        }
        return Integer.parseInt(custom);
    }

    /**
     * Text with a dot is read as yuan and scaled, e.g. "1.5" gives 150, but text without one is
     * returned unscaled, so "6" gives 6.
     */
    private int priceToCent(String price) {
        if (TextUtils.isEmpty(price)) return 0;
        if (price.contains(".")) {
            float yuan = Float.parseFloat(price);
            return (int) (yuan * 100);
        }
        return Integer.parseInt(price);
    }

    final void printStr(String type) {
        System.out.println(String.format("%s => %s", TAG, type));
    }

    /**
     * Posting keeps the SdkManager.pay call on the UI thread whatever thread calls this.
     */
    final void templateSdkPay(Activity activity, SWPay data, GoodsOrderParams payCallback) {
        activity.runOnUiThread(new PayRunnable(this, payCallback, data, activity));
    }

    final void toOriPay(Activity activity, SWPay data) {
        // The pay data is put in the session before the config request is sent.
        SdkSession.getInstance().setPayInfo(data);
        RequestManager.request(new IntroTask(activity), new ServerConfigCallback(this, activity));
    }

    final void toast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        // Without a prior init, onCreate or onResume there is no activity and nothing is shown.
        if (null == act) return;
        Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
    }

    final void validateLogin(Activity activity, String userId, String token) {
        printStr("validateLogin: 二登验证");
        RequestManager.request(new LoginUrlBuilder(activity, userId, token), new ValidateLoginCallback(this));
    }

    @Override
    public void setNeedRequirePermission(boolean state) {

    }

    @Override
    public boolean needRequirePermission() {
        return false;
    }

    @Override
    public boolean hasExitGameDialog(Activity activity) {
        // Fixed true, so callers are always told an exit dialog exists; exit posts
        // ShowDialogRunnable to show it.
        return true;
    }

    public boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void exit(Activity activity) {
        activity.runOnUiThread(new ShowDialogRunnable(this, activity));
    }

    @Override
    public void getRealNameInfo(Activity activity, ICallback<Bundle> callback) {
        // Answers synchronously with a fixed bundle whose Age is 20, without calling SdkManager; a
        // null callback is skipped.
        Bundle testBundle = new Bundle();
        testBundle.putInt("Age", 20);//年龄，int类型

        printStr("getRealNameInfo 。。。。。");
        if (null != callback) callback.onPositive(testBundle);
    }

    @Override
    public void h5Init(Activity activity, ICallback<Bundle> initCallback) {
    }

    @Override
    public void init(Activity act, ICallback<Void> initCallback) {
        // act and the callback are stored before posting, so both are set when SdkInitRunnable
        // runs.
        this.act = act;
        this.initCallback = initCallback;
        act.runOnUiThread(new SdkInitRunnable(this, act));
    }

    @Override
    public void login(Activity activity, ICallback<SWUser> loginCallback) {
        this.swLoginCallback = loginCallback;
        activity.runOnUiThread(new LoginRunnable(this, activity));
    }

    @Override
    public void logout(Context ctx, ICallback<Void> callback) {
        try {
            // Logout runs against act rather than ctx; if SdkManager throws, the exception is
            // printed and callback is not forwarded.
            SdkManager.defaultSDK().logoutSDK(act, new CallbackForwardListener(this, callback));
        } catch (SDKCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SdkManager.defaultSDK().onActivityResult(act, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        this.act = activity;
        SdkManager.defaultSDK().onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        SdkManager.defaultSDK().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        SdkManager.defaultSDK().onNewIntent(act, intent);
    }

    @Override
    public void onPause(Activity activity) {
        SdkManager.defaultSDK().onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SdkManager.defaultSDK().onRequestPermissionsResult(act, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        SdkManager.defaultSDK().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.act = activity;
        SdkManager.defaultSDK().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        SdkManager.defaultSDK().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        SdkManager.defaultSDK().onStop(activity);
    }

    @Override
    public void openCustomerService(Activity activity) {
        ToastUtils.showToast(activity, "暂无法打开客服");
    }

    @Override
    public void openUserCenter(Activity activity) {
        ToastUtils.showToast(activity, "暂无法打开用户中心");
    }

    @Override
    public void pay(Activity activity, SWPay data) {
        printStr("pay: start...");
        String payChannel = "fusionpay";
        // The channel is written into the caller's SWPay before the route request is built.
        data.setChannel(payChannel);
        RequestManager.request(new PayUrlBuilder(activity, rid, data, ""), new PayRouteCallback(this, activity, data));
    }

    @Override
    public void sendRole(Activity activity, SWRole role) {
        if (null == role) return;
        GameRoleInfo info = gameRoleData(role);
        // Report types map 1 to upload type 3, 2 to 2, 3 to 4, and anything else to 7.
        if (1 == role.getReportType()) {
            info.setUploadType(3);
        } else if (2 == role.getReportType()) {
            info.setUploadType(2);
        } else if (3 == role.getReportType()) {
            info.setUploadType(4);
        } else {
            info.setUploadType(7);
        }
        try {
            SdkManager.defaultSDK().reportGameRole(activity, info, new RoleUploadListener(this));
        } catch (SDKCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLogoutCallback(Context context, ICallback<Void> logoutCallback) {
        // Only stored; the context argument is not used.
        this.swLogoutCallback = logoutCallback;
    }
}
