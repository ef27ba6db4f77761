/*
 * Drives TopOn rewarded-video ads through reflection, so the SDK classes are looked up by name at
 * run time. init configures ATSDK and builds the base log tag. playAd checks the requested code
 * against the session's slot list and shows an ad that is already ready; otherwise it goes through
 * loadAd onto the UI thread and into toLoadAndPlay. toLoadAndPlay shows a loading dialog, builds
 * or reuses one ATRewardVideoAd with a proxy listener, starts a load and arms a 30-second timeout
 * on mainHandler. videoLoaded and videoFailed pass results to both callbacks, and videoFailed also
 * drops the ad object.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.ToastUtils;
import com.alrerix.sx.ad.AdPlugin;
import com.alrerix.sx.adconfig.AdSlotConfig;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class SWTopOnAdImp implements AdPlugin {

    private static final String TAG = "SWTopOnAdImp";
    /**
     * Second listener beside adCallback. videoLoaded and videoFailed notify adCallback first and
     * then this one, each only when it is non-null.
     */
    IAdCallback sdkNetAdCallback;
    IAdCallback adCallback;
    private String topOnVersion;
    /**
     * Non-null while a load is in flight. toLoadAndPlay returns early when it is set, so repeated
     * play requests during a load start nothing new.
     */
    private com.alrerix.clogic.in.widget.loading.LoadingDialog loadingDialog;

    /**
     * Closes the dialog, clears the in-flight guard and cancels everything queued on mainHandler,
     * including a pending LoadTimeoutTask. When no dialog is shown, nothing is removed.
     */
    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Tag sent with timing reports. init sets it to baseLogTag, and each playAd appends the
     * current user id.
     */
    private String LOG_TAG;
    private String baseLogTag;

    /**
     * 在主线程加载并播放广告
     */
    private void loadAd(final Activity activity, final String adPlacementId, final String adCode) {
        String threadName = Thread.currentThread().getName();
        Log.i(TAG, "loadAd: 当前线程： " + threadName);
        // Thread detection compares the thread name with "main". Any other name hands the work to
        // runOnUiThread through LoadAndPlayTask, so the dialog and the SDK calls happen on the UI
        // thread.
        if (!"main".equals(threadName)) {
            activity.runOnUiThread(new LoadAndPlayTask(this,activity, adPlacementId, adCode));
        } else {
            toLoadAndPlay(activity, adPlacementId, adCode);
        }
    }

    /**
     * 如果已经加载成功则直接播放，否则返回false
     */
    final boolean playAdIfReady(final Activity activity) {

        // Returns true only after a successful show call on a ready ad. A missing ad object, a
        // not-ready state or any reflection exception gives false, which lets callers fall back to
        // loading.
        try {
            if (rewardVideoAd != null && rewardVideoAdClz != null) {
                Boolean isReady = (Boolean) rewardVideoAdClz.getMethod("isAdReady").invoke(rewardVideoAd);
                if (isReady) {
                    rewardVideoAdClz.getMethod("show", Activity.class).invoke(rewardVideoAd, activity);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 调用TopOn中间件API
     */
    final void toLoadAndPlay(final Activity activity, final String adPlacementId, final String adCode) {

        // The user id is read here so it can be passed to RewardVideoAdHandler.
        String userId = PrefsStore.getUserId(activity.getApplicationContext());
        if (loadingDialog != null) {
            return;
        }
        loadingDialog = new com.alrerix.clogic.in.widget.loading.LoadingDialog(activity);
        loadingDialog.show();

        // The first call creates the ad object and its listener, and later calls only reload it.
        // On reuse, adPlacementId is not used, so the ad keeps the placement it was built with
        // until videoFailed or a setup error nulls it.
        if (rewardVideoAd == null) {
            try {
                rewardVideoAdClz = Class.forName("com.anythink.rewardvideo.api.ATRewardVideoAd");

                Constructor<?> constructor = rewardVideoAdClz.getConstructor(Context.class, String.class);
                rewardVideoAd = constructor.newInstance(activity , adPlacementId);

                final ClassLoader classLoader = activity.getClassLoader();
                Class<?> rewardVideoAdListenerClz = Class.forName("com.anythink.rewardvideo.api.ATRewardVideoListener");


                // The listener is a dynamic proxy of ATRewardVideoListener backed by
                // RewardVideoAdHandler, which receives this instance, the activity, the caller's
                // slot code and the user id.
                final Object rewardVideoAdListener = Proxy.newProxyInstance(classLoader, new Class[]{rewardVideoAdListenerClz}, new RewardVideoAdHandler(this, activity, adCode,userId));
                final Method setAdListenerMethod = rewardVideoAdClz.getMethod("setAdListener", rewardVideoAdListenerClz);
                setAdListenerMethod.invoke(rewardVideoAd, rewardVideoAdListener);

                Method load = rewardVideoAdClz.getMethod("load");
                load.invoke(rewardVideoAd);

                // The 30 000 ms timeout is posted on mainHandler so that dismissLoading can cancel
                // it.
                mainHandler.postDelayed(new LoadTimeoutTask(this, activity), 30 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
                // If setup fails partway, rewardVideoAdClz may stay set, but rewardVideoAd is
                // cleared, so the next call tries again.
                rewardVideoAd = null;
                dismissLoading();
            }
        } else {
            try {
                rewardVideoAdClz.getMethod("load").invoke(rewardVideoAd);
                mainHandler.postDelayed(new LoadTimeoutTask(this, activity), 30 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoading();
            }
        }
    }

    /**
     * Handler on the main looper. removeCallbacksAndMessages in dismissLoading clears only what
     * was posted through this instance.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The SDK ad object and its class, kept untyped because the SDK is reached only by reflection.
     * playAdIfReady needs both to be non-null.
     */
    Object rewardVideoAd;
    Class rewardVideoAdClz;

    /**
     * Reports a failure: logs it, notifies both callbacks with the placement id, sends a timing
     * report, shows a toast with the caller's slot code, and then clears the dialog and both ad
     * fields.
     */
    final void videoFailed(final Activity activity, String eventName, final String adCode, String s, String adError, final String adPlacementId, final String userId) {

        Log.e(TAG, eventName + ":" + adError);
        if (adCallback != null) {
            adCallback.onAdFailed(adPlacementId, adError);
        }
        if (sdkNetAdCallback != null) {
            sdkNetAdCallback.onAdFailed(adPlacementId, adError);
        }


        // Example: eventName "evt", userId "42", placement "p1" and error "E" give "evt:userId=42,
        // placementId=p1, fullErrorInfo=E".
        final String fullLog = String.format("%s:userId=%s, placementId=%s, fullErrorInfo=%s", eventName, userId, adPlacementId, adError);

        RequestManager.request(new TimePointRequest(activity, LOG_TAG, fullLog), null, false);

        // A null slot code is shown as 无 in the toast.
        String adCodeInfo = adCode == null ? "无" : adCode;
        ToastUtils.showToast(activity, String.format("暂无合适的广告播放，请联系在线客服或稍后再试（%s）", adCodeInfo));

        dismissLoading();
        // Clearing the class as well as the object makes toLoadAndPlay look both up again on the
        // next request.
        rewardVideoAdClz = null;
        rewardVideoAd = null;
    }

    final void videoLoaded(final Activity activity, final String adPlacementId) {
        Log.e(TAG, "onRewardedVideoAdLoaded");
        if (adCallback != null) {
            adCallback.onAdLoaded(adPlacementId);
        }
        if (sdkNetAdCallback != null) {
            sdkNetAdCallback.onAdLoaded(adPlacementId);
        }

        // On an immediate show the method returns here and skips dismissLoading below.
        if (playAdIfReady(activity)) {
            return;
        }
        // Otherwise a second attempt is posted 2 s later on a new main-looper Handler. Because
        // that is not mainHandler, the dismissLoading that follows does not cancel this attempt,
        // though it does cancel the load timeout.
        new Handler(Looper.getMainLooper()).postDelayed(new PlayAdIfReadyTask(this, activity), 2000);
        dismissLoading();
    }

    public IAdCallback getCurrentAdCallback() {
        return adCallback;
    }

    /**
     * The ATSDK steps run in order inside one try, so an exception at any step skips the rest,
     * including init and setChannel. baseLogTag is still built below; for example, game "g", ad id
     * "a" and version "v" give "g_a_topOnVersion=v", and the version prints as null if that step
     * never ran.
     */
    @Override
    public void init(Context context, String adAppId,
                     String adAppKey) {
        try {
            Class<?> ATSDK = Class.forName("com.anythink.core.api.ATSDK");

            final Method setNetworkLogDebug = ATSDK.getDeclaredMethod("setNetworkLogDebug", boolean.class);
            // Network debug logging is switched on at every init.
            setNetworkLogDebug.invoke(null, true);

            final Method getSDKVersionName = ATSDK.getDeclaredMethod("getSDKVersionName");
            topOnVersion = (String) getSDKVersionName.invoke(null);
            Log.i(TAG, "TopOn SDK version: " + topOnVersion);

            Method integrationChecking = ATSDK.getDeclaredMethod("integrationChecking", Context.class);
            integrationChecking.invoke(null, context.getApplicationContext());

            final ClassLoader classLoader = context.getClassLoader();
            Class<?> deviceInfoCallbackClz = Class.forName("com.anythink.core.api.DeviceInfoCallback");

            // Proxy DeviceInfoCallback whose handler only logs what deviceInfo receives.
            final Object deviceInfoCallback = Proxy.newProxyInstance(classLoader, new Class[]{deviceInfoCallbackClz}, new DeviceInfoHandler(this));
            Method testModeDeviceInfo = ATSDK.getDeclaredMethod("testModeDeviceInfo", Context.class, deviceInfoCallbackClz);
            testModeDeviceInfo.invoke(null, context, deviceInfoCallback);

            Method first = ATSDK.getDeclaredMethod("init", Context.class, String.class, String.class);
            first.invoke(null, context.getApplicationContext(), adAppId, adAppKey);

            // The channel passed to setChannel is the same ad id value that later goes into the
            // log tag.
            String channel = AppMetaData.getSwAdId(context);

            Method setChannel = ATSDK.getDeclaredMethod("setChannel", String.class);
            setChannel.invoke(null, channel);


        } catch (Exception e) {
            e.printStackTrace();
        }


        baseLogTag = String.format("%s_%s_topOnVersion=%s",AppMetaData.getGameId(context),AppMetaData.getSwAdId(context),topOnVersion);
        LOG_TAG = baseLogTag;
    }

    @Override
    public void playAd(final Activity activity, final String swAdSlotId) {
        String userId = PrefsStore.getUserId(activity);
        // LOG_TAG is refreshed on every call before validation, so rejected calls also change it.
        LOG_TAG = String.format("%s_userId=%s",baseLogTag,userId);
        if (TextUtils.isEmpty(swAdSlotId)) {
            ToastUtils.showToast(activity, "传入的广告位id为空，请确认后再试");
            return;
        }
        // Checks run in this order: empty code, missing slot list, unknown code, empty configured
        // placement, non-reward slot. Each failure shows a toast and returns without touching the
        // callbacks.
        List<AdSlotConfig> slotIdList = SdkSession.getInstance().getProductList();
        if (slotIdList == null || slotIdList.isEmpty()) {
            ToastUtils.showToast(activity, "广告位id获取失败，请联系运营检查广告配置");
            return;
        }
        boolean existAdId = false;
        String adSlotId = "";
        String displayName = "";
        // The first slot whose code equals the requested one wins. Its config is the TopOn
        // placement id, and its part must be "1".
        for (AdSlotConfig adSlotConfig : slotIdList) {
            if (swAdSlotId.equals(adSlotConfig.getCode())) {
                existAdId = true;
                adSlotId = adSlotConfig.getConfig();
                displayName = adSlotConfig.getPart();
                break;
            }
        }
        if (!existAdId) {
            ToastUtils.showToast(activity, String.format("(%s)该广告位id未配置，请与运营确认该广告位id是否有误!", swAdSlotId));
            return;
        }

        if (TextUtils.isEmpty(adSlotId)) {
            ToastUtils.showToast(activity, "后台配置的广告位id为空，请联系运营配置对应广告位id");
            return;
        }

        if (!"1".equals(displayName)) {
            ToastUtils.showToast(activity, String.format("(%s)该广告位id配置为非奖励广告，请联系运营确认是否有误!", swAdSlotId));
            return;
        }

        // A ready ad is shown before the login check, so only a fresh load requires a logged-in
        // user.
        if (playAdIfReady(activity)) {
            return;
        }

        if (SdkSession.getInstance().getUser() == null) {
            ToastUtils.showToast(activity, "请登录后再调用广告播放接口");
            return;
        }
        // The TopOn placement id goes to the SDK, while the caller's slot code is kept for toasts
        // and the listener.
        loadAd(activity, adSlotId, swAdSlotId);
    }

    @Override
    public void setAdCallback(IAdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public void setSdkNetActivityAdCallback(IAdCallback adCallback) {
        this.sdkNetAdCallback = adCallback;
    }
}
