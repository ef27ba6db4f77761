/*
 * Sends each SDK call to one of several SdkApi objects that are built by reflection and cached per
 * platform key, and adds shared steps around them. The platform read in the constructor decides
 * whether lifecycle, account and UI calls reach the default instance or currentSdk; h5Init and the
 * permission calls use the default, and pay uses currentSdk. A login can be parked as the dismiss
 * listener and then runs on the next notifyBundleSuccess or notifyVoidSuccess. A successful login
 * marks hasLoggedIn and starts polling; onResume restarts polling, and onStop and onDestroy stop
 * it.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alrerix.clogic.in.helper.plugin.mdid.OaidHelper;
import com.alrerix.clogic.in.sdknet.opengame.MiniGameListNetRequest;
import com.alrerix.clogic.in.task.SWVideoActivity;
import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.ad.AdPluginFactory;
import com.alrerix.sx.onekey.LoginSdk;
import com.alrerix.sx.onekey.ShanYanSdkHolder;
import com.alrerix.clogic.in.helper.reflect.SWReflectHelper;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.sensor.PilingHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Routes SdkApi calls to the default "lorvovo" implementation or to currentSdk. isChannelSdk, fixed
 * from the packaged platform, picks which one.
 */
public class SdkDispatcher2 implements SdkApi {

    /**
     * Keyed by platform string; createSdk also stores null here when creation fails.
     */
    private final Map<String, SdkApi> sdkInstances = new HashMap<>();
    /**
     * Maps a platform key to a class name; the constructor fills six keys and setSdkClass adds or
     * replaces entries.
     */
    private final Map<String, String> sdkClassNames = new HashMap<>();
    /**
     * Holds the instance for the packaged platform, or for the last key given to setSdkClass; it
     * is null when no class name is known for that key or creation failed.
     */
    SdkApi currentSdk = null;
    public boolean isChannelSdk = false;
    /**
     * login reads this on channel builds: while it is false, the login waits as the dismiss
     * listener instead of calling currentSdk.
     */
    boolean channelReady = false;
    // A channel build inits, logs in and orders through the fusion endpoints, and has no default
    // SDK page whose open flag could hold a later pay back.
    public final boolean isFusion;
    public final boolean defaultDisabled;

    /**
     * Built by reflection only on the "ttxsb2" platform; init hands the callback to it instead of
     * to the default SDK, and onCreate retries creation if it is still null.
     */
    private SdkApi douYinSdk = null;
    private final boolean isDouYinChannel;

    public SdkDispatcher2(Context context) {
        Log.i("xqx-test", "SdkDispatcher: constructor");
        // 各渠道对应的SDK实现类
        sdkClassNames.put("lorvovo", "com.alrerix.clogic.login.AlreRix");
        sdkClassNames.put("cycps", "com.alrerix.clogic.login.AlreRix");
        sdkClassNames.put("hnaw", "com.alrerix.clogic.login.AlreRix");
        sdkClassNames.put("taptap", "com.alrerix.clogic.login.AlreRix");
        sdkClassNames.put("hykb", "com.alrerix.clogic.login.AlreRix");
        sdkClassNames.put("ttxsb2", "com.alrerix.clogic.login.AlreRix");

        // 判断打包平台
        String platform = AppMetaData.getPlatform(context);
        // Any platform outside these six is a channel build. The map lookup below ignores letter
        // case, as this test does, so an unlisted platform gets a null class name and createSdk
        // returns null until setSdkClass registers one.
        isChannelSdk = !platform.equalsIgnoreCase("lorvovo") && !platform.equalsIgnoreCase("cycps") && !platform.equalsIgnoreCase("taptap") && !platform.equalsIgnoreCase("hykb") && !platform.equalsIgnoreCase("ttxsb2") && !platform.equalsIgnoreCase("hnaw");
        // isFusion and defaultDisabled copy isChannelSdk once here; later writes to the public
        // isChannelSdk field do not change them.
        isFusion = isChannelSdk;
        defaultDisabled = isChannelSdk;
        // Example: platform "TapTap" gives isChannelSdk false and key "taptap", so currentSdk is a
        // fresh instance cached under "taptap", while getDefaultSdk later builds another one under
        // "lorvovo".
        String platformKey = platform.toLowerCase(Locale.ROOT);
        currentSdk = createSdk(platformKey, sdkClassNames.get(platformKey));

        // 抖音渠道需要额外创建抖音SDK
        if ("ttxsb2".equals(AppMetaData.getPlatform(context))) {
            // Reached only on an exact-case match; "TTXSB2" passes the case-blind test as
            // non-channel, yet it skips this branch and gets no extra SDK.
            isDouYinChannel = true;
            initDouYinSdk();
        } else {
            isDouYinChannel = false;
        }
    }

    @Override
    public void exit(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: exit");
        // The lifecycle, logout, user-centre and customer-service calls below split the same way,
        // so on a non-channel build they reach currentSdk only when the platform is "lorvovo" and
        // both are one object.
        if (!isChannelSdk) {
            getDefaultSdk().exit(activity);
        } else {
            currentSdk.exit(activity);
        }
    }

    @Override
    public void getRealNameInfo(Activity activity, ICallback<Bundle> callback) {
        Log.i("xqx-test", "SdkDispatcher: getRealNameInfo");
        if (!isChannelSdk) {
            getDefaultSdk().getRealNameInfo(activity, callback);
        } else {
            currentSdk.getRealNameInfo(activity, callback);
        }
    }

    @Override
    public void h5Init(final Activity activity, final ICallback<Bundle> callback) {
        // On channel builds too, h5Init starts on the default SDK; H5InitCallback receives this
        // dispatcher and the activity along with the caller's callback.
        if (callback == null) {
            throw new RuntimeException("初始化需要传入ICallback对象");
        }
        getDefaultSdk().h5Init(activity, new H5InitCallback(this, activity, callback));
    }

    @Override
    public boolean hasExitGameDialog(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: hasExitGameDialog");
        if (!isChannelSdk) {
            return getDefaultSdk().hasExitGameDialog(activity);
        } else {
            return currentSdk.hasExitGameDialog(activity);
        }
    }

    /**
     * Holds at most one pending action: setDismissListener overwrites it, and the notify methods
     * clear it before running it.
     */
    private View.OnClickListener dismissListener;

    @Override
    public void init(Activity activity, ICallback<Void> callback) {
        Log.i("xqx-test", "SdkDispatcher: init");
        // 初始化需要传入ICallback对象
        if (callback == null) {
            // A null callback throws before any SDK is touched.
            throw new RuntimeException("初始化需要传入ICallback对象");
        } else {
            // 判断是否是独立SDK渠道
            if (isChannelSdk) {
                // Channel builds initialise only currentSdk here; SdkInitStep receives this
                // dispatcher and the activity with the callback.
                currentSdk.init(activity, new SdkInitStep(this, activity, callback));
            } else {
                // 抖音渠道先初始化抖音SDK
                if (isDouYinChannel && douYinSdk != null) {
                    douYinSdk.init(activity, new DouYinInitCallback(this, activity, callback));
                } else {
                    // 使用SW默认SDK进行游戏的初始化
                    getDefaultSdk().init(activity, new DefaultSdkInitCallback(this, callback));
                }
            }
        }

    }

    /**
     * 通过反射创建抖音渠道SDK实例
     */
    private void initDouYinSdk() {
        try {
            // newInstance needs a public no-argument constructor; any failure, including a missing
            // class, is only printed and leaves douYinSdk null.
            douYinSdk = (SdkApi) Class.forName("com.swdouyin.template.SWDouYinSdk").newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(Activity activity, ICallback<SWUser> callback) {
        Log.i("xqx-test", "SdkDispatcher: login , isChannelSdk = " + isChannelSdk);
        // Clearing openStatus on each login lets openMiniGame send its request again.
        PrefsStore.putBoolean2(activity, "openStatus", false);

        if (!isChannelSdk) {
            // Without order info, login waits for the dismiss listener. The listener is
            // cleared when it runs, so only the next notify success runs it.
            if (SdkSession.getInstance().getOrderInfo() == null) {
                // This replaces any earlier deferred action, so of several waiting logins only the
                // last one runs.
                setDismissListener(new LoginClickListener(this, activity, callback));
            } else {
                getDefaultSdk().login(activity, new UserLoginCallback(callback));
            }
        } else {
            if (channelReady) {
                // UserLoginCallback wraps the caller's callback so that a success also records the
                // user and starts polling.
                currentSdk.login(activity, new UserLoginCallback(callback));
            } else {
                // ChannelLoginClickListener reads currentSdk only when it runs, not now.
                setDismissListener(new ChannelLoginClickListener(this, activity, callback));
            }
        }
    }

    /**
     * Set only by UserLoginCallback.onPositive and never cleared here; onResume checks it before
     * restarting polling.
     */
    private boolean hasLoggedIn;

    @Override
    public void logout(final Context context, ICallback<Void> callback) {
        Log.i("xqx-test", "SdkDispatcher: logout");
        if (!isChannelSdk) {
            getDefaultSdk().logout(context, callback);
        } else {
            currentSdk.logout(context, callback);
        }
    }

    @Override
    public boolean needRequirePermission() {
        SdkApi defaultSdk = getDefaultSdk();
        // When the default class cannot be created, this reports true instead of failing.
        return defaultSdk != null ? defaultSdk.needRequirePermission() : true;
    }

    /**
     * Set by showVideoThen and completed by onActivityResult when the video activity returns.
     */
    private ICallback<Void> pendingVideoCallback;
    private boolean videoWatched = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("xqx-test", "SdkDispatcher: onActivityResult");
        // The video result counts as success whatever resultCode is, and the caller is notified
        // before the result is also forwarded below.
        if (requestCode == 0x404) {
            notifyVoidSuccess(null, pendingVideoCallback);
            videoWatched = true;
        }
        if (!isChannelSdk) {
            getDefaultSdk().onActivityResult(requestCode, resultCode, data);
        } else {
            currentSdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onBackPressed");
        if (!isChannelSdk) {
            getDefaultSdk().onBackPressed(activity);
        } else {
            currentSdk.onBackPressed(activity);
        }
    }

    /**
     * Set in onCreate and read later by UserLoginCallback, showVideoThen, initAd and onResume's
     * polling, so those depend on onCreate having run first.
     */
    public Activity activity;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.i("xqx-test", "SdkDispatcher: onCreate");
        this.activity = activity;
        // 抖音SDK初始化
        if (isDouYinChannel) {
            // The extra SDK gets its onCreate before the routed SDK's onCreate, which runs last in
            // this method.
            if (douYinSdk == null) {
                initDouYinSdk();
            }
            if (douYinSdk != null) {
                douYinSdk.onCreate(activity, savedInstanceState);
            }
        }

        if (!isChannelSdk) {
            // Non-channel builds also initialise the LoginSdk from ShanYanSdkHolder when the
            // holder returns one.
            LoginSdk loginSdk = ShanYanSdkHolder.getInstance();
            if (loginSdk != null) {
                loginSdk.init(activity);
            }
        }
        // The OAID setup is skipped entirely on the "btwl" platform.
        if (!AppMetaData.getPlatform(activity).equals("btwl")) {
            String cp_id = AppMetaData.getMetaValue(activity.getApplicationContext(), "SW_CP_ID");
            // Either ad SDK name, the "blbl" platform or a SW_CP_ID of "10053" selects OaidHelper,
            // with OaidCallback receiving this dispatcher; any other case goes to the mdid branch.
            if ("SWBaiDuActionSDK".equals(AppMetaData.getAdSdkName(activity))
                    || "SWTouTiaoActionSDK".equals(AppMetaData.getAdSdkName(activity))
                    || "blbl".equals(AppMetaData.getPlatform(activity)) || "10053".equals(cp_id)) {
                Log.i("xqx-test", "使用第三方获取oaid");
                OaidHelper.getOaid(activity, new OaidCallback(this));
            } else {
                Log.i("xqx-test", "不使用第三方获取oaid");
                String platform = AppMetaData.getPlatform(activity);
                // The mdid SDK is initialised only outside these five platforms and only when
                // SWReflectHelper returns it; InitEntry runs before InitSdk.
                if (!"lc".equals(platform) && !"6kw".equals(platform) && !"aw3".equals(platform)
                        && !"sx".equals(platform) && !"jxy".equals(platform)) {
                    if (SWReflectHelper.getMdidSdk() != null) {
                        SWReflectHelper.getMdidSdk().InitEntry(activity);
                        SWReflectHelper.getMdidSdk().InitSdk(activity);
                    }
                }
            }
        }
        if (!isChannelSdk) {
            getDefaultSdk().onCreate(activity, savedInstanceState);
        } else {
            currentSdk.onCreate(activity, savedInstanceState);
        }
    }


    @Override
    public void onDestroy(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onDestroy");
        // Polling stops before the SDK is destroyed; onStop does the same.
        PilingHelper.getInstance(activity).stopPolling();
        if (!isChannelSdk) {
            getDefaultSdk().onDestroy(activity);
        } else {
            currentSdk.onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i("xqx-test", "SdkDispatcher: onNewIntent");
        if (!isChannelSdk) {
            getDefaultSdk().onNewIntent(intent);
        } else {
            currentSdk.onNewIntent(intent);
        }
    }

    @Override
    public void onPause(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onPause");
        if (!isChannelSdk) {
            getDefaultSdk().onPause(activity);
        } else {
            currentSdk.onPause(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("xqx-test", "SdkDispatcher: onRequestPermissionsResult");
        if (!isChannelSdk) {
            getDefaultSdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            currentSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onRestart");
        if (!isChannelSdk) {
            getDefaultSdk().onRestart(activity);
        } else {
            currentSdk.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onResume");
        boolean hasLoggedIn = this.hasLoggedIn;
        // Polling restarts only after a login success in this object and while the session is not
        // logged out, and never on "oppo". It uses the activity stored by onCreate, not the one
        // passed in.
        if (hasLoggedIn && !SdkSession.getInstance().isLoggedOut()) {
            if (!"oppo".equals(AppMetaData.getPlatform(activity))) {
                PilingHelper.getInstance(this.activity).startPolling();
            }
        }
        if (!isChannelSdk) {
            getDefaultSdk().onResume(activity);
        } else {
            currentSdk.onResume(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onStart");
        if (!isChannelSdk) {
            getDefaultSdk().onStart(activity);
        } else {
            currentSdk.onStart(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onStop");
        PilingHelper.getInstance(activity).stopPolling();
        if (!isChannelSdk) {
            getDefaultSdk().onStop(activity);
        } else {
            currentSdk.onStop(activity);
        }
    }

    @Override
    public void openCustomerService(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: openCustomerService");
        if (!isChannelSdk) {
            getDefaultSdk().openCustomerService(activity);
        } else {
            currentSdk.openCustomerService(activity);
        }
    }

    @Override
    public void openUserCenter(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: openUserCenter");
        if (!isChannelSdk) {
            getDefaultSdk().openUserCenter(activity);
        } else {
            currentSdk.openUserCenter(activity);
        }
    }

    @Override
    public void pay(Activity activity, SWPay swPay) {
        Log.i("xqx-test", "SdkDispatcher: pay");
        // pay always goes to currentSdk, even on non-channel builds. There it is the default
        // instance only when the platform is "lorvovo"; otherwise it is a separate instance of the
        // same class.
        currentSdk.pay(activity, swPay);
    }

    @Override
    public void sendRole(Activity activity, SWRole role) {
        int reportType = role.getReportType();
        // Report types 4 and 5 skip the default SDK. Example: type 4 on a channel build reaches
        // only currentSdk, on a non-channel build it reaches neither, and type 1 on a channel
        // build reaches both.
        if ((4 != reportType) && (5 != reportType)) {
            getDefaultSdk().sendRole(activity, role);
        }
        if (isChannelSdk) {  // 判断是否使用独立SDK
            currentSdk.sendRole(activity, role);
        }
    }

    @Override
    public void setLogoutCallback(Context context, ICallback<Void> callback) {
        Log.i("xqx-test", "SdkDispatcher: setLogoutCallback");
        if (!isChannelSdk) {
            getDefaultSdk().setLogoutCallback(context, callback);
        } else {
            currentSdk.setLogoutCallback(context, callback);
        }
    }

    @Override
    public void setNeedRequirePermission(boolean needRequirePermission) {
        // Unlike the routed calls, this reaches the default instance on every build.
        getDefaultSdk().setNeedRequirePermission(needRequirePermission);
    }


    /**
     * Instances are cached per platform key, so "cycps" and "lorvovo" get separate objects of the
     * same class.
     */
    private <T extends SdkApi> T createSdk(String platform, String className) {
        T obj = (T) sdkInstances.get(platform);
        // A null entry is not treated as cached, so a key whose creation failed is retried on each
        // call; a null or unknown class name, or a class that is not an SdkApi, ends in the catch.
        if (obj == null) {
            try {
                Class cls = Class.forName(className);
                Object tObj = cls.newInstance();
                obj = (T) tObj;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 将创建的对象保存起来
            sdkInstances.put(platform, obj);
        }
        return obj;
    }

    public void setSdkClass(String platForm, String clazzName) {
        if (TextUtils.isEmpty(platForm) || TextUtils.isEmpty(clazzName)) {
            return;
        }
        // The key is stored as given, not lower-cased; if that key already has a cached instance,
        // currentSdk becomes that instance and the new class name is not used for it.
        sdkClassNames.put(platForm, clazzName);
        // 设置SDK修改后，重置current
        currentSdk = createSdk(platForm, sdkClassNames.get(platForm));
    }

    /**
     * It is an inner class so it can set the dispatcher's hasLoggedIn and read its activity; login
     * and both deferred-login listeners create it.
     */
    final class UserLoginCallback implements ICallback<SWUser> {
        private final ICallback<SWUser> delegate;

        public UserLoginCallback(final ICallback<SWUser> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPositive(final SWUser arg) {
            // The caller hears of success before the user id and name are saved and before polling
            // starts.
            delegate.onPositive(arg);
            // 在成功后，保存下账号信息
            PrefsStore.setUserId(activity, arg.getUserId());
            PrefsStore.setUsername(activity, arg.getUserName());
            hasLoggedIn = true;
            PilingHelper.getInstance(activity).startPolling();
        }

        @Override
        public void onNegative(Bundle arg) {
            // A failed login changes no dispatcher state.
            delegate.onNegative(arg);
        }
    }

    final void notifyBundleSuccess(Bundle bundle, ICallback<Bundle> delegate) {
        // The caller is told first; then any deferred action, such as a waiting login, runs with a
        // null View.
        delegate.onPositive(bundle);
        if (dismissListener != null) {
            // The field is cleared before onClick, so if the action registers a new listener while
            // running, that listener is kept and not erased.
            View.OnClickListener listener = dismissListener;
            dismissListener = null;
            listener.onClick(null);
        }
    }

    final SdkApi getDefaultSdk() {
        // Always the "lorvovo" class, created on first use and cached under that key.
        return createSdk("lorvovo", sdkClassNames.get("lorvovo"));
    }

    private void notifyVoidSuccess(Void param, ICallback<Void> delegate) {
        // Follows the same order as notifyBundleSuccess; showVideoThen and onActivityResult finish
        // the video step through it.
        delegate.onPositive(param);
        if (dismissListener != null) {
            View.OnClickListener listener = dismissListener;
            dismissListener = null;
            listener.onClick(null);
        }
    }

    final void showVideoThen(Void arg, ICallback<Void> callback) {
        // The video runs only when a video path is configured and no 0x404 result has arrived yet;
        // once onActivityResult sets videoWatched, later calls complete at once.
        if (AppMetaData.hasVideoPath(SWApplication.context) && !videoWatched) {
            pendingVideoCallback = callback;
            activity.startActivityForResult(new Intent(activity, SWVideoActivity.class), 0x404);
        } else {
            notifyVoidSuccess(arg, callback);
        }
    }

    public void setDismissListener(View.OnClickListener listener) {
        // Replaces any earlier listener without running it; passing null drops the pending action.
        dismissListener = listener;
    }

    /**
     * 初始化广告
     */
    public void initAd(IAdCallback iAdCallback) {
        // Channel builds initialise the ad plugin with the activity from onCreate and two empty
        // strings before the callback is set; other builds only set the callback.
        if (isChannelSdk) {
            // 独立渠道广告初始化
            AdPluginFactory.getAdPlugin().init(activity, "", "");
        }
        AdPluginFactory.getAdPlugin().setAdCallback(iAdCallback);
    }

    /**
     * 发起广告
     */
    public void playAd2(Activity activity, String extra) {
        // Forwards with no channel check and no state change.
        AdPluginFactory.getAdPlugin().playAd(activity, extra);
    }

    /**
     * 客服接口
     */
    public void postCustomerServiceTask(Activity activity) {
        // A null activity is ignored, since the task needs it to post itself and its callback
        // needs it for toasts and the result intent.
        if (activity == null) {
            return;
        }
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise.
        activity.runOnUiThread(new CustomerServiceTask(this, activity));
    }

    /**
     * 判断是否开启小游戏
     */
    public void openMiniGame(Activity activity, SWRoleEntity role, boolean isAuthentication, SWCallback<Bundle> callback) {
        // MiniGameStatusCallback stores openStatus true when it shows the game; after that this
        // returns without calling the callback until login clears the flag.
        boolean openStatus = PrefsStore.getBoolean(activity, "openStatus");
        if (openStatus) {
            Log.i("xqx-test", "openGame: openStatus = true, 不打开小游戏");
            return;
        }

        // The reply goes to MiniGameStatusCallback, which reports to the callback and may start
        // the game activity.
        RequestManager.request(new MiniGameListNetRequest(activity, isAuthentication),
                new MiniGameStatusCallback(this, callback, activity, role), false);

    }

}
