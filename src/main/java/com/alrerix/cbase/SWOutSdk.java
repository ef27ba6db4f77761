/*
 * Singleton facade through which the game drives init, login, logout, payment, role reports, ads
 * and Android lifecycle events. Most methods forward to the SdkDispatcher2 taken from
 * SWApplication. Lifecycle, intent, permission and activity-result events then also go to the CPS
 * target SDK, and some go to the optional ad API as well. Dispatcher results reach the game
 * through ICallback wrappers such as LoginCallback, which turn success data and error Bundles into
 * SWCallback calls. Payment builds an SWPay from the game's entity, blocks overlapping pay flows
 * with a flag kept in SdkSession, and requests the product from the server first.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.login.SdkDispatcher2;
import com.alrerix.clogic.in.helper.plugin.cps.SWCpsImpLoader;
import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWInitEntity;
import com.alrerix.sdk.entity.SWPayEntity;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.activate.ToastUtils;
import com.alrerix.sx.privacy.DevicePermissionDialog;
import com.alrerix.sx.product.ProductRequest;
import com.alrerix.sx.request.RequestManager;

/**
 * Description : SDK 核心功能类
 */
public class SWOutSdk {

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static SWOutSdk instance;
    /**
     * Package-private so the callback classes in this package can use it. Almost every method
     * reloads it from SWApplication.sdkDispatcher while it is null, so a singleton built before
     * the application set its dispatcher still picks it up later. If it is still null at that
     * point, the dispatcher call that follows throws NullPointerException.
     */
    SdkDispatcher2 sdkDispatcher;
    // 实名制
    Bundle realNameInfo = new Bundle();

    /**
     * Copies whatever SWApplication holds right now, which may still be null.
     */
    private SWOutSdk() {
        sdkDispatcher = SWApplication.sdkDispatcher;
    }

    public static SWOutSdk getInstance() {

        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SWOutSdk.class) {
                if (instance == null) {
                    instance = new SWOutSdk();
                }
            }
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        // Delegates with no saved state.
        onCreate(activity, null);

    }

    /**
     * The dispatcher is notified before the CPS SDK. Every lifecycle forwarder below keeps that
     * same order.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onCreate(activity, savedInstanceState);
        // 给聚合SDK通知
        SWCpsImpLoader.getTargetSdk().onCreate(activity, savedInstanceState);
        // 给广告SDK通知
        if (SWApplication.commonAdApi != null) {
            // The ad API is optional: when SWApplication.commonAdApi is null, only the dispatcher
            // and the CPS SDK hear of creation. activateApp is called before startApp.
            SWApplication.commonAdApi.activateApp(activity);
            SWApplication.commonAdApi.startApp(activity);
        }
    }

    public void onResume(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onResume(activity);
        // 给聚合SDK通知
        SWCpsImpLoader.getTargetSdk().onResume(activity);
        // onResume, onPause and onDestroy also reach the ad API, while onStart, onStop and
        // onRestart reach only the dispatcher and the CPS SDK.
        if (SWApplication.commonAdApi != null) {
            SWApplication.commonAdApi.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onPause(activity);
        // 给聚合SDK通知
        SWCpsImpLoader.getTargetSdk().onPause(activity);
        if (SWApplication.commonAdApi != null) {
            SWApplication.commonAdApi.onPause(activity);
        }
    }

    public void onRestart(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onRestart(activity);
        // 给聚合SDK通知
        SWCpsImpLoader.getTargetSdk().onRestart(activity);
    }

    public void onStart(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onStart(activity);
        // 给聚合SDK通知
        SWCpsImpLoader.getTargetSdk().onStart(activity);
    }

    public void onStop(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onStop(activity);
        // 给聚合SDK通知
        SWCpsImpLoader.getTargetSdk().onStop(activity);
    }

    /**
     * 是否需要获取权限
     *
     * @return true表示需要
     */
    public boolean needRequirePermission() {

        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        return sdkDispatcher.needRequirePermission();
    }

    /**
     * 激活SDK
     *
     * @param activity Activity
     * @param entity   SWInitEntity 初始化的参数实体类
     * @param callback SWCallback 回调接口
     */
    public void init(final Activity activity, final SWInitEntity entity, final SWCallback<Void> callback) {

        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // A channel dispatcher skips the device-permission dialog and initialises at once.
        if (sdkDispatcher.isChannelSdk) {
            realInit(activity, entity, callback);
        } else {
            // When PrefsStore reports false, nothing is initialised here; instead a
            // DevicePermissionDialog is shown with a RealInitClickListener built from the same
            // activity, entity and callback. When it reports true, init runs immediately.
            if (!PrefsStore.isFetchAndroidIdAndMacNeeded(activity)) {
                new DevicePermissionDialog(activity, new RealInitClickListener(this, activity, entity, callback))
                        .show();
            } else {
                realInit(activity, entity, callback);
            }
        }
    }

    /**
     * The result is passed through SdkCallbackAdapter. On success the game receives the
     * dispatcher's Bundle as it is.
     */
    public void h5Init(Activity activity, SWInitEntity entity, SWCallback<Bundle> callback) {

        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // Unlike init, this path shows no permission dialog and goes straight to the dispatcher's
        // h5Init.
        sdkDispatcher.h5Init(activity, new SdkCallbackAdapter(this, callback));
    }

    public void handleIntent(Intent intent, Activity activity) {

        onNewIntent(intent);
    }

    /**
     * Private; games reach it through handleIntent.
     */
    private void onNewIntent(Intent intent) {

        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onNewIntent(intent);
        // 给聚合SDK
        SWCpsImpLoader.getTargetSdk().onNewIntent(intent);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String permissions[],
                                           int[] grantResults) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // Permission results go to the dispatcher first and then to the CPS SDK, each with the
        // same code, permission names and results.
        sdkDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 给聚合SDK
        SWCpsImpLoader.getTargetSdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean hasExitGameDialog(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // Answered by the dispatcher alone; the CPS SDK is not consulted.
        return sdkDispatcher.hasExitGameDialog(activity);
    }

    public void showExitGameDialog(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // Maps to the dispatcher's exit; the CPS SDK is not notified.
        sdkDispatcher.exit(activity);
    }

    public void onBackPressed(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onBackPressed(activity);
        // 给聚合SDK
        SWCpsImpLoader.getTargetSdk().onBackPressed(activity);
    }

    public void onDestroy(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onDestroy(activity);
        // 给聚合SDK
        SWCpsImpLoader.getTargetSdk().onDestroy(activity);
        // The ad API is told last, after both the dispatcher and the CPS SDK.
        if (SWApplication.commonAdApi != null) {
            SWApplication.commonAdApi.onDestroy(activity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onActivityResult(requestCode, resultCode, data);
        // 给聚合SDK
        SWCpsImpLoader.getTargetSdk().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登录
     *
     * @param activity Activity
     * @param callback SWCallback
     */
    public void login(final Activity activity, final SWCallback<ResponseLoginData> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // LoginCallback converts the dispatcher's SWUser into ResponseLoginData for the game, and
        // on success it also updates the session, rebate, channel and ad SDKs.
        sdkDispatcher.login(activity,
                new LoginCallback(this, callback, activity));
    }


    /**
     * 设置登出监听
     *
     * @param context  上下文
     * @param callback SWCallback
     */
    public void setLogoutListener(Context context, SWCallback<Void> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.setLogoutCallback(context, new VoidCallback(this, callback));
    }

    /**
     * 退出登录
     *
     * @param context  上下文
     * @param callback SWCallback
     */
    public void logOut(final Context context, final SWCallback<Void> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.logout(context,
                new VoidCallbackWrapper(this, callback));
    }

    /**
     * 设置是否需要获取权限
     *
     * @param needRequirePermission boolean
     */
    public void setNeedRequirePermission(boolean needRequirePermission) {

        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.setNeedRequirePermission(needRequirePermission);
    }

    /**
     * @param activity Activity
     * @param callback 回调数据
     */
    public void openGame(final Activity activity, final SWRoleEntity entity, boolean isRoleIdExists, final SWCallback<Bundle> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // The game's callback is handed over without an adapter, so the dispatcher calls it
        // directly.
        sdkDispatcher.openMiniGame(activity, entity, isRoleIdExists, callback);
    }


    /**
     * Ad相关
     **/
    public void setAdCallback(IAdCallback callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.initAd(callback);
    }

    public void playAd(Activity activity, String adId) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // The ad id string reaches the dispatcher's playAd2 unchanged.
        sdkDispatcher.playAd2(activity, adId);
    }

    /**
     * 进入用户中心
     *
     * @param activity Activity
     */
    public void openUserCenter(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.openUserCenter(activity);
    }

    public void openCustomerService(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.openCustomerService(activity);
    }

    public void joinQQGroup(Activity activity) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.postCustomerServiceTask(activity);
    }

    public void getRealNameInfo(final Activity activity, final SWCallback<Bundle> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.getRealNameInfo(activity, new BundleCallbackWrapper(this, callback));
    }

    /**
     * Package-private so RealInitClickListener can start the real init after the dialog is
     * confirmed.
     */
    final void realInit(final Activity activity, final SWInitEntity entity, final SWCallback<Void> callback) {

        // Reached from init when no permission dialog is needed, and otherwise through the
        // dialog's listener.
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // InitResultCallback initialises the CPS SDK before the game's success callback runs.
        sdkDispatcher.init(activity, new InitResultCallback(this, activity, callback));
    }

    private void sendRole(final Activity activity, SWRole role) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // Only the dispatcher receives the SWRole; callers that notify the CPS SDK pass it the
        // original entity.
        sdkDispatcher.sendRole(activity, role);
    }

    // type: 1 创建角色, 2 登录, 3 升级
    private SWRole getSWRole(int type, SWRoleEntity entity) {
        // Only report types 1, 2 and 3 replace the session's current role. Any other type from
        // sendScenarioRoleData is still reported but leaves the stored role unchanged.
        if (type == 1 || type == 2 || type == 3) {
            SdkSession.getInstance().setRole(entity);
        }
        // Fields are copied one by one from the entity, which must not be null because its getters
        // are called unconditionally.
        SWRole role = new SWRole();
        role.setReportType(type);
        role.setRoleId(entity.getRoleId());
        role.setRoleName(entity.getRoleName());
        role.setRoleCreateTime(entity.getRoleCreateTime());
        role.setServerId(entity.getServerId());
        role.setServerName(entity.getServerName());
        role.setLevel(entity.getRoleLevel());
        role.setVip(entity.getVipLevel());
        role.setPower(entity.getPower());
        role.setBalance(entity.getBalance());
        role.setCurrency(entity.getCurrency());
        return role;
    }

    public void sendRoleCreateData(final Activity activity, final SWRoleEntity entity) {

        // Type 1 marks a role creation; the dispatcher is told before the CPS SDK.
        SWRole role = this.getSWRole(1, entity);
        sendRole(activity, role);
        // 给聚合SDK数据
        SWCpsImpLoader.getTargetSdk().sendRoleCreateData(activity, entity);
    }

    public void sendRoleLoginData(final Activity activity, final SWRoleEntity entity) {

        // Type 2 marks a role login, in the same order as role creation.
        SWRole role = this.getSWRole(2, entity);
        sendRole(activity, role);
        // 给聚合SDK数据
        SWCpsImpLoader.getTargetSdk().sendRoleLoginData(activity, entity);
    }

    public void sendRoleLevelUpdateData(Activity activity, SWRoleEntity entity) {

        // Type 3 marks a level-up, in the same order as role creation.
        SWRole role = this.getSWRole(3, entity);
        sendRole(activity, role);
        // 给聚合SDK数据
        SWCpsImpLoader.getTargetSdk().sendRoleLevelUpdateData(activity, entity);
    }

    public void sendScenarioRoleData(final Activity activity, final SWRoleEntity entity) {

        try {
            Log.i("xqx-test", "sendScenarioRoleData: ..........");
            // The game supplies the report type as a string; for example, "3" reports like
            // sendRoleLevelUpdateData but without the CPS call. A null or non-numeric type throws
            // NumberFormatException, which is only printed, so nothing is reported. Exceptions
            // from sendRole are swallowed the same way.
            SWRole role = this.getSWRole(Integer.parseInt(entity.getType()), entity);
            this.sendRole(activity, role);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pay(final Activity activity, final SWPayEntity entity, SWCallback<Void> callback) {

        // Only copies the game's fields into a new SWPay; no price is set here.
        SWPay pay = new SWPay();
        pay.setRoleId(entity.getRoleId());
        pay.setRoleName(entity.getRoleName());
        pay.setServerId(entity.getServerId());
        pay.setServerName(entity.getServerName());
        pay.setLevel(entity.getRoleLevel());
        pay.setVip(entity.getVipLevel());
        pay.setBalance(entity.getBalance());
        pay.setCurrency(entity.getCurrency());
        pay.setProductId(entity.getProductId());
        pay.setProductName(entity.getProductName());
        pay.setProductDesc(entity.getProductDesc());
        // The game's gamecno becomes the SWPay order id.
        pay.setOrderId(entity.getGamecno());
        pay.setExtraData(entity.getExtraData());

        // The callback is kept only in SdkSession; payInner and the product request receive no
        // reference to it.
        SdkSession.getInstance().setInitCallback(callback);
        payInner(activity, pay);
    }

    private void payInner(Activity activity, final SWPay pay) {

        Log.i("xqx-test", "payInfo --> " + pay.toString());

        // Busy flag shared through SdkSession: while it is true, another pay call returns at once
        // with no toast and no callback.
        if (SdkSession.getInstance().isDefaultEnabled()) {
            Log.i("xqx-test", "SDK页面正在显示中");
            return;
        }
        // Set before validation so that two quick calls cannot both get through. Within this
        // method, only the empty-id branch clears it again.
        SdkSession.getInstance().setDefaultEnabled(true);
        final String productId = pay.getProductId();
        // TextUtils.isEmpty treats both a null and an empty id as missing.
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.showToast(activity, "商品id为空，请研发检查商品id是否已传");
            SdkSession.getInstance().setDefaultEnabled(false);
            return;
        }
        // When the SW_CP_ID meta-data value equals "10026", the id is prefixed; for example,
        // productId "gold_60" is requested as "common.pay.gold_60". Any other or missing value
        // keeps the id as given.
        String cpId = AppMetaData.getMetaValue(activity, "SW_CP_ID");
        final String finalProductId;
        if ("10026".equals(cpId)) {
            finalProductId = "common.pay." + productId;
        } else {
            finalProductId = productId;
        }
        // The final, possibly prefixed id is used both for the request and for PayCallback.
        ProductRequest request = new ProductRequest(activity, finalProductId);
        // The actual pay call happens only after the server confirms the product, inside
        // PayCallback.
        RequestManager.request(request, new PayCallback(this, pay, activity, finalProductId));
    }


}
