/*
 * Drives a rewarded video ad SDK entirely through reflection, looking up every SDK class and
 * method by name at run time. init configures and starts the SDK and builds the report prefix.
 * playAd checks the caller's placement id against the session's slot list, maps it to the
 * configured SDK id, shows an already loaded ad if one is ready, and otherwise starts loadAd on
 * the UI thread. Load and play events come back through RewardListenerHandler into onAdLoaded,
 * reportAdFailure and dismissLoading, which share loadingDialog, the ad instance and mainHandler
 * with loadAd.
 */
package com.alrerix.sx.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.ad.topon.TimePointRequest;
import com.alrerix.clogic.in.widget.loading.LoadingDialog;
import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.sx.ad.AdPlugin;
import com.alrerix.sx.adconfig.AdSlotConfig;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.activate.ToastUtils;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class TopOnRewardAd implements AdPlugin {
    private static final String TAG = "SWTaKuAdImp";
    /**
     * Report prefix built at the end of init; playAd appends the user id to it to form userParams,
     * which reportAdFailure sends.
     */
    private String baseParams;
    private String userParams;

    /**
     * Non-null while a load is in progress; loadAd returns at once when it is set, and
     * dismissLoading resets it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Both callbacks receive each ad event; a null one is skipped. They are package-private so
     * RewardListenerHandler can reach them.
     */
    IAdCallback adCallback;
    IAdCallback extraAdCallback;


    /**
     * Typed as Object and Class because both are resolved by name. Close and failure events clear
     * them.
     */
    Object rewardVideoAd;
    Class rewardVideoClass;

    /**
     * Carries only the load timeout, so dismissLoading can remove it by clearing every pending
     * message.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String sdkVersion;

    @Override
    public void init(Context context, String appId, String appKey) {
        // All steps share one try block, so the first failure skips the rest. A missing SDK class
        // leaves sdkVersion null, yet baseParams is still built below with "null" as the version.
        try {
            Class<?> aTSDKClass = Class.forName("com.anythink.core.api.ATSDK");

            Method setNetworkLogDebugMethod = aTSDKClass.getDeclaredMethod("setNetworkLogDebug", boolean.class);
            setNetworkLogDebugMethod.invoke(null, true);

            Method getSDKVersionNameMethod = aTSDKClass.getDeclaredMethod("getSDKVersionName");
            sdkVersion = (String) getSDKVersionNameMethod.invoke(null);
            Log.i(TAG, "Taku SDK version: " + sdkVersion);

            Class<?> deviceInfoCallbackInterface = Class.forName("com.anythink.core.api.DeviceInfoCallback");
            Object deviceInfoCallback = Proxy.newProxyInstance(context.getClassLoader(), new Class<?>[]{
                    deviceInfoCallbackInterface
            }, new DeviceInfoHandler(TopOnRewardAd.this));

            Method testModeDeviceInfoMethod = aTSDKClass.getDeclaredMethod("testModeDeviceInfo", Context.class, deviceInfoCallbackInterface);
            testModeDeviceInfoMethod.invoke(null, context, deviceInfoCallback);


            Method initMethod = aTSDKClass.getDeclaredMethod("init", Context.class, String.class, String.class);
            initMethod.invoke(null, context.getApplicationContext(), appId, appKey);

            Method startMethod = aTSDKClass.getDeclaredMethod("start");
            startMethod.invoke(null);

            String swAdId = AppMetaData.getSwAdId(context);

            Method setChannelMethod = aTSDKClass.getDeclaredMethod("setChannel", String.class);
            setChannelMethod.invoke(null, swAdId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        baseParams = String.format("%s_%s_topOnVersion=%s", AppMetaData.getGameId(context), AppMetaData.getSwAdId(context), sdkVersion);
    }

    @Override
    public void playAd(Activity activity, String placementId) {
        // userId is read and userParams rebuilt before any validation, so even calls that return
        // early below update it.
        String userId = PrefsStore.getUserId(activity);
        // Built from the base on every call: "100_7_topOnVersion=6.2" gives
        // "100_7_topOnVersion=6.2_userId=u1".
        userParams = String.format("%s_userId=%s", baseParams, userId);
        if (TextUtils.isEmpty(placementId)) {
            ToastUtils.showToast(activity, "传入的广告位id为空，请确认后再试");
            return;
        }
        List<AdSlotConfig> list = SdkSession.getInstance().getProductList();
        if (null == list || list.isEmpty()) {
            ToastUtils.showToast(activity, "广告位id获取失败，请联系运营检查广告配置");
            return;
        }
        boolean isFind = false;
        String tempPlacementId = "";
        String part = "";
        // The first slot whose code equals placementId wins, and later duplicates are ignored. Its
        // config becomes the id handed to the SDK and its part the ad type.
        for (AdSlotConfig productInfo : list) {
            if (placementId.equals(productInfo.getCode())) {
                isFind = true;
                tempPlacementId = productInfo.getConfig();
                part = productInfo.getPart();
                break;
            }
        }
        if (!isFind) {
            ToastUtils.showToast(activity, String.format("(%s)该广告位id未配置，请与运营确认该广告位id是否有误!", placementId));
            return;
        }
        if (TextUtils.isEmpty(tempPlacementId)) {
            ToastUtils.showToast(activity, "后台配置的广告位id为空，请联系运营配置对应广告位id");
            return;
        }

        //"1" 为激励视频广告
        if (!"1".equals(part)) {
            ToastUtils.showToast(activity, String.format("(%s)该广告位id配置为非奖励广告，请联系运营确认是否有误!", placementId));
            return;
        }
        // A ready ad left from an earlier load is shown at once, without the login check or a new
        // load.
        if (tryShowAd(activity)) {
            return;
        }
        // Login is only required before starting a new load.
        if (null == SdkSession.getInstance().getUser()) {
            ToastUtils.showToast(activity, "请登录后再调用广告播放接口");
            return;
        }
        loadAdOnMainThread(activity, tempPlacementId, placementId);
    }

    @Override
    public void setAdCallback(IAdCallback adCallback) {
        this.adCallback = adCallback;
    }


    /**
     * Runs on the UI thread because it builds a dialog. loadingDialog doubles as the guard, so a
     * second call during a pending load does nothing; an ad object is created only when none
     * exists.
     */
    final void loadAd(Activity activity, String tempPlacementId, String placementId) {
        String userId = PrefsStore.getUserId(activity.getApplicationContext());
        if (null != loadingDialog) {
            return;
        }
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        if (null == rewardVideoAd) {
            try {
                rewardVideoClass = Class.forName("com.anythink.rewardvideo.api.ATRewardVideoAd");
                Constructor<?> rewardVideoClassConstructor = rewardVideoClass.getConstructor(Context.class, String.class);
                // The SDK instance uses the configured id, while the listener below gets the
                // caller's id, so callbacks report the id the caller passed in.
                rewardVideoAd = rewardVideoClassConstructor.newInstance(activity, tempPlacementId);

                Class<?> aTRewardVideoListenerInterface = Class.forName("com.anythink.rewardvideo.api.ATRewardVideoListener");
                Object aTRewardVideoListener = Proxy.newProxyInstance(activity.getClassLoader(), new Class<?>[]{
                        aTRewardVideoListenerInterface
                }, new RewardListenerHandler(TopOnRewardAd.this, activity, placementId, userId));

                Method setAdListener = rewardVideoClass.getMethod("setAdListener", aTRewardVideoListenerInterface);
                setAdListener.invoke(rewardVideoAd, aTRewardVideoListener);

                Method loadMethod = rewardVideoClass.getMethod("load");
                loadMethod.invoke(rewardVideoAd);

                // The timeout is posted only after load() is invoked; any later dismissLoading,
                // such as one triggered by a load failure, removes it.
                mainHandler.postDelayed(new LoadTimeoutTask(TopOnRewardAd.this, activity), 30000L);

            } catch (Exception e) {
                e.printStackTrace();
                rewardVideoAd = null;
                dismissLoading();
            }

        }
    }

    public IAdCallback getAdCallback() {
        return adCallback;
    }


    private void loadAdOnMainThread(final Activity activity, final String tempPlacementId, final String placementId) {
        // Android names its main thread "main". From any other thread the load is handed to
        // runOnUiThread through LoadAdTask; otherwise it runs inline.
        String threadName = Thread.currentThread().getName();
        Log.i(TAG, "loadAd: 当前线程： " + threadName);
        if (!"main".equals(threadName)) {
            activity.runOnUiThread(new LoadAdTask(TopOnRewardAd.this, activity, tempPlacementId, placementId));
            return;
        }

        loadAd(activity, tempPlacementId, placementId);
    }

    final void onAdLoaded(Activity activity, String placementId) {
        Log.e(TAG, "onRewardedVideoAdLoaded");
        if (null != adCallback) {
            adCallback.onAdLoaded(placementId);
        }
        if (null != extraAdCallback) {
            extraAdCallback.onAdLoaded(placementId);
        }

        // If show succeeds, the dialog stays up until a play start or a later event dismisses it.
        if (tryShowAd(activity)) {
            return;
        }
        //加载完了未能成功播放广告
        new Handler(Looper.getMainLooper())
                .postDelayed(new PlayFailedTask(TopOnRewardAd.this, activity), 2000L);
        // The retry was posted on a fresh Handler rather than mainHandler, so this dismissLoading,
        // which clears mainHandler, does not remove it.
        dismissLoading();
    }

    /**
     * Does nothing when no dialog is open, so the many event paths that call it may overlap.
     * Otherwise it also removes the pending timeout.
     */
    final void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns true only when both ad fields are set, isAdReady reports true and show is invoked
     * without error. Any reflection exception is swallowed and yields false.
     */
    final boolean tryShowAd(Activity activity) {
        try {
            if (null != rewardVideoAd && null != rewardVideoClass) {
                Method isAdReadyMethod = rewardVideoClass.getMethod("isAdReady");
                boolean isAdReady = (boolean) isAdReadyMethod.invoke(rewardVideoAd);
                if (isAdReady) {
                    Method showMethod = rewardVideoClass.getMethod("show", Activity.class);
                    showMethod.invoke(rewardVideoAd, activity);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Notifies both callbacks, sends a time point report with userParams and a tag built from the
     * event, then drops the ad so the next attempt loads a new one.
     */
    final void reportAdFailure(Activity activity, String eventName, String code, String desc, String fullErrorInfo, String placementId, String userId) {
        Log.e(TAG, eventName + ":" + fullErrorInfo);
        if (null != adCallback) {
            adCallback.onAdFailed(placementId, fullErrorInfo);
        }
        if (null != extraAdCallback) {
            extraAdCallback.onAdFailed(placementId, fullErrorInfo);
        }
        // For example, event "onRewardedVideoAdFailed", user "u1", placement "p1" and info "x"
        // give "onRewardedVideoAdFailed:userId=u1, placementId=p1, fullErrorInfo=x".
        String tag = String.format("%s:userId=%s, placementId=%s, fullErrorInfo=%s", eventName, userId, placementId, fullErrorInfo);
        TimePointRequest request = new TimePointRequest(activity, userParams, tag);
        RequestManager.request(request, null, false);
        ToastUtils.showToast(activity, String.format("暂无合适的广告播放，请联系在线客服或稍后再试（%s）", code == null ? "无" : code));
        dismissLoading();
        // Clearing the ad here makes the next playAd fall through tryShowAd and create a fresh
        // instance.
        rewardVideoClass = null;
        rewardVideoAd = null;
    }
    public void setExtraAdCallback(IAdCallback extraAdCallback) {
        this.extraAdCallback = extraAdCallback;
    }
}
