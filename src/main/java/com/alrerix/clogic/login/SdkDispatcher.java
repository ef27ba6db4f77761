/*
 * Routes every SDK call either to the built-in SW SDK (getAlreRix, stored under "lorvovo") or to
 * the channel SDK in targetSdk. The choice is made by isChannelSdk, which the constructor sets
 * from the platform string. Instances are created by reflection and cached in apiMap. init always
 * starts with the SW SDK. InitCallback and InitChannelCallback chain the channel init and end in
 * callInitSuccess, which may first play a video that reports back through onActivityResult. login
 * waits on onInitSuccessListener until init has finished. openGame and joinQQGroup make their own
 * network requests.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alrerix.clogic.in.helper.MetaDataHelper;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.helper.reflect.SWReflectHelper;
import com.alrerix.clogic.in.sdknet.opengame.MiNiGameListRequest;
import com.alrerix.clogic.in.sdknet.opengame.MiniGameListReturnData;
import com.alrerix.clogic.in.sdknet.opengame.SWGameActivity;
import com.alrerix.clogic.in.task.SWVideoActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWAppDelegate;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.SWRoleEntity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 各种SDK入口的分发类。
 */
public class SdkDispatcher implements ISdkMethodInvoke {
    /**
     * 对外提供的接口，对应各种SDK
     */
    public final Map<String, ISdkMethodInvoke> apiMap;
    /**
     * sdk表，根据key进行实例化
     */
    public final Map<String, String> platformMap;
    /**
     * 代表当前的实现类
     */
    public ISdkMethodInvoke targetSdk;
    /**
     * Set in onCreate. callInitSuccess starts the video from this activity, so onCreate must have
     * run before init completes when video-first is on.
     */
    public Activity currentActivity;
    /**
     * Single slot: a newer listener replaces an older one. It is run with a null view on each init
     * success and is not cleared afterwards.
     */
    public View.OnClickListener onInitSuccessListener;

    /**
     * Holds the caller's init callback while the video plays; the request-code 1028 branch of
     * onActivityResult delivers success to it.
     */
    public ICallback<Void> activityForResultCallback;

    /**
     * true 当前为渠道sdk
     * false 当前为当前的sw sdk。
     */
    public boolean isChannelSdk = false;
    /**
     * Set only by InitChannelCallback once targetSdk's init succeeds; login reads it to decide
     * whether to defer.
     */
    public boolean isChannelSdkInitState = false;
    /**
     * Set after the video's result arrives, so a later callInitSuccess skips the video and reports
     * at once.
     */
    public boolean isPlayDone = false;

    /**
     * Any platform other than "lorvovo" (case-insensitive) counts as a channel. This includes
     * "cycps", which still loads the same class as "lorvovo".
     */
    public SdkDispatcher(Context context) {
        apiMap = new HashMap<>();
        platformMap = new HashMap<>();
        Log.i("xqx-test", "SdkDispatcher: constructor");
        targetSdk = null;
        // Both keys name one class but are cached under separate keys in apiMap. For "cycps",
        // targetSdk and getAlreRix() are therefore two distinct instances; for "lorvovo" they are the
        // same one.
        platformMap.put("lorvovo", "com.alrerix.clogic.login.AlreRix");
        platformMap.put("cycps", "com.alrerix.clogic.login.AlreRix");
        String platform = MetaDataHelper.getSwPlatform(context);
        isChannelSdk = !platform.equalsIgnoreCase("lorvovo");
        // This lookup ignores letter case. A platform not listed gives a null class name, and targetSdk
        // then stays null.
        String platformKey = platform.toLowerCase(Locale.ROOT);
        targetSdk = getTargetSdk(platformKey, platformMap.get(platformKey));
    }

    @Override
    public void init(Activity activity, final ICallback<Void> ICallback) {
        Log.i("xqx-test", "SdkDispatcher: init");
        // Checked before any SDK is touched, since every init path ends by calling this callback.
        if (null == ICallback) {
            throw new RuntimeException("初始化需要传入ICallback对象");
        }
        // Even on a channel platform, the SW SDK initialises first; the channel init only starts
        // from InitCallback after it succeeds.
        getAlreRix().init(activity, new InitCallback(this, activity, ICallback));
    }

    /**
     * Reached from InitCallback on the SW platform and from InitChannelCallback on a channel.
     * Example: video-first on and isPlayDone false, so the caller's callback is parked and nothing
     * is reported until request code 1028 comes back.
     */
    final void callInitSuccess(Void aVoid, ICallback<Void> ICallback) {
        if (MetaDataHelper.isPlayVideoFirst(SWAppDelegate.context) && !isPlayDone) {//先播放视频，结束后在onActivityResult中回调
            activityForResultCallback = ICallback;
            currentActivity.startActivityForResult(new Intent(currentActivity, SWVideoActivity.class), 1028);
        } else {
            initRealCallback(aVoid, ICallback);
        }

    }

    /**
     * Success goes to the caller first, then any pending login listener runs, so a login requested
     * during init starts right after it.
     */
    private void initRealCallback(Void aVoid, ICallback<Void> ICallback) {
        ICallback.onPositive(aVoid);
        if (this.onInitSuccessListener != null) {
            this.onInitSuccessListener.onClick(null);
        }
    }

    @Override
    public void login(final Activity activity, final ICallback<SWUser> ICallback) {
        Log.i("xqx-test", "SdkDispatcher: login , isChannelSdk = " + isChannelSdk);
        // Cleared on every login so openGame may open the mini-game once more in the new session.
        SharedPreferenceHelper.putBooleanValue(activity, "openStatus", false);
        if (!isChannelSdk) {
            // No cached init reply means SW init has not finished; the login is deferred to the
            // init listener and this call returns without calling back.
            if (RuntimeCacheHelper.getInstance().getInitReturnData() == null) {
                setOnInitSuccessListener(new View.OnClickListener() {
                    public void onClick(View paramAnonymousView) {
                        SdkDispatcher.this.getAlreRix().login(activity, new LoginCallbackWrapper(ICallback));
                    }
                });
                return;
            }
            getAlreRix().login(activity, new LoginCallbackWrapper(ICallback));
            return;
        } else {//走了渠道登陆，我们的没有走。
            if (isChannelSdkInitState) {
                targetSdk.login(activity, ICallback);
            } else {
                setOnInitSuccessListener(new View.OnClickListener() {
                    public void onClick(View paramAnonymousView) {
                        targetSdk.login(activity, ICallback);
                    }
                });
            }
        }

    }


    /**
     * Looks in apiMap first and creates the class by reflection on a miss. Any failure, including
     * a null class name, only prints a trace and stores null, so the next call for that key tries
     * again. The cast to T is unchecked.
     */
    private <T extends ISdkMethodInvoke> T getTargetSdk(String key, String clazzName) {
        ISdkMethodInvoke sdk = apiMap.get(key);
        if (sdk == null) {
            try {
                sdk = (ISdkMethodInvoke) Class.forName(clazzName).newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            apiMap.put(key, sdk);
        }
        T t = (T) sdk;
        return t;
    }

    @Override
    public boolean hasExitGameDialog(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: hasExitGameDialog");
        // Like the lifecycle calls below, this goes to the SW SDK on the "lorvovo" platform and
        // only to targetSdk on a channel, never to both.
        if (!isChannelSdk) {
            return getAlreRix().hasExitGameDialog(activity);
        }
        return targetSdk.hasExitGameDialog(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onResume");
        if (!isChannelSdk) {
            getAlreRix().onResume(activity);
            return;
        }
        targetSdk.onResume(activity);
    }

    @Override
    public void pay(Activity activity, SWPay sWPay) {
        Log.i("xqx-test", "SdkDispatcher: pay");
        // Unlike the other calls, pay always goes to targetSdk. On the "lorvovo" platform, that is
        // the SW SDK instance itself.
        targetSdk.pay(activity, sWPay);
    }

    @Override
    public void exit(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: exit");
        if (!isChannelSdk) {
            getAlreRix().exit(activity);
        } else {
            targetSdk.exit(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onDestroy");
        if (!isChannelSdk) {
            getAlreRix().onDestroy(activity);
            return;
        }
        targetSdk.onDestroy(activity);
    }

    @Override
    public void getRealNameInfo(Activity activity, ICallback<Bundle> callback) {
        Log.i("xqx-test", "SdkDispatcher: getRealNameInfo");
        if (!isChannelSdk) {
            getAlreRix().getRealNameInfo(activity, callback);
        } else {
            targetSdk.getRealNameInfo(activity, callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("xqx-test", "SdkDispatcher: onActivityResult");
        // The video ending completes the deferred init whatever resultCode is; the result is then
        // also forwarded to the active SDK.
        if (1028 == requestCode) {
            initRealCallback(null, activityForResultCallback);
            // Set after the callback runs, so a callInitSuccess reached from inside that callback
            // would still see the flag as false.
            isPlayDone = true;
        }
        if (!isChannelSdk) {
            getAlreRix().onActivityResult(requestCode, resultCode, data);
        } else {
            targetSdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void logout(Context context, ICallback<Void> callback) {
        Log.i("xqx-test", "SdkDispatcher: logout");
        if (!isChannelSdk) {
            getAlreRix().logout(context, callback);
        } else {
            targetSdk.logout(context, callback);
        }
    }

    @Override
    public void openCustomerService(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: openCustomerService");
        if (!isChannelSdk) {
            getAlreRix().openCustomerService(activity);
        } else {
            targetSdk.openCustomerService(activity);
        }
    }

    @Override
    public void openUserCenter(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: openUserCenter");
        if (!isChannelSdk) {
            getAlreRix().openUserCenter(activity);
        } else {
            targetSdk.openUserCenter(activity);
        }
    }

    @Override
    public void sendRole(Activity activity, SWRole swRole) {
        // Types 4 and 5 go only to the channel SDK and are dropped on "lorvovo". Other types go to
        // the SW SDK and then also to targetSdk on a channel. Example: type 1 on "cycps" reaches
        // two distinct instances.
        int reportType = swRole.getReportType();
        if (4 == reportType || 5 == reportType) {
            if (isChannelSdk) {
                targetSdk.sendRole(activity, swRole);
            }
            return;
        } else {
            getAlreRix().sendRole(activity, swRole);
        }
        if (isChannelSdk) {
            targetSdk.sendRole(activity, swRole);
        }
    }

    @Override
    public void onPause(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onPause");
        if (!isChannelSdk) {
            getAlreRix().onPause(activity);
            return;
        }
        targetSdk.onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onStart");
        if (!isChannelSdk) {
            getAlreRix().onStart(activity);
            return;
        }
        targetSdk.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onStop");
        if (!isChannelSdk) {
            getAlreRix().onStop(activity);
            return;
        }
        targetSdk.onStop(activity);
    }

    @Override
    public void setLogoutCallback(Context context, ICallback<Void> callback) {
        Log.i("xqx-test", "SdkDispatcher: setLogoutCallback");
        if (!isChannelSdk) {
            getAlreRix().setLogoutCallback(context, callback);
            return;
        }
        targetSdk.setLogoutCallback(context, callback);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i("xqx-test", "SdkDispatcher: onNewIntent");
        if (!isChannelSdk) {
            getAlreRix().onNewIntent(intent);
            return;
        }
        targetSdk.onNewIntent(intent);
    }

    @Override
    public void onCreate(final Activity activity, Bundle bundle) {
        Log.i("xqx-test", "SdkDispatcher: onCreate");
        // Stored before any SDK call, since callInitSuccess launches the video from this activity.
        this.currentActivity = activity;
        // 创建activity， 初始化mdid
        //如果是渠道，就只限制cps
        if (!isChannelSdk || "cycps".equalsIgnoreCase(MetaDataHelper.getSwPlatform(activity))) {
            if (SWReflectHelper.getMdidSdk() != null)
                SWReflectHelper.getMdidSdk().InitSdk(activity);
        }

        if (!isChannelSdk) {
            getAlreRix().onCreate(activity, bundle);
        } else {
            targetSdk.onCreate(activity, bundle);
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onBackPressed");
        if (!isChannelSdk) {
            getAlreRix().onBackPressed(activity);
            return;
        }
        targetSdk.onBackPressed(activity);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("xqx-test", "SdkDispatcher: onRequestPermissionsResult");
        if (!isChannelSdk) {
            getAlreRix().onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        targetSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void h5Init(Activity activity, ICallback<Bundle> ICallback) {
        if (null == ICallback) {
            throw new RuntimeException("初始化需要传入ICallback对象");
        }
        getAlreRix().h5Init(activity, new H5InitCallback(this, activity, ICallback));
    }

    final void callH5InitSuccess(Bundle bundle, ICallback<Bundle> ICallback) {
        ICallback.onPositive(bundle);
        if (this.onInitSuccessListener != null) {
            this.onInitSuccessListener.onClick(null);
        }
    }

    /**
     * Returns true when the SW SDK instance could not be created.
     */
    @Override
    public boolean needRequirePermission() {
        ISdkMethodInvoke sdkMethodInvoke = getAlreRix();
        if (sdkMethodInvoke != null) {
            return sdkMethodInvoke.needRequirePermission();
        }
        return true;
    }

    @Override
    public void setNeedRequirePermission(boolean paramBoolean) {
        getAlreRix().setNeedRequirePermission(paramBoolean);
    }

    /**
     * Always uses the "lorvovo" key, whatever platform is configured, so this is the SW SDK on
     * every platform.
     */
    private ISdkMethodInvoke getAlreRix() {
        return getTargetSdk("lorvovo", platformMap.get("lorvovo"));
    }

    public void setOnInitSuccessListener(View.OnClickListener onInitSuccessListener) {
        this.onInitSuccessListener = onInitSuccessListener;
    }

    /**
     * Passes both outcomes through unchanged to the wrapped callback.
     */
    public static final class LoginCallbackWrapper implements ICallback<SWUser> {

        public final ICallback<SWUser> ICallback;

        public LoginCallbackWrapper(ICallback<SWUser> callback) {
            this.ICallback = callback;
        }

        @Override
        public void onPositive(SWUser paramSWUser) {
            ICallback.onPositive(paramSWUser);
        }

        @Override
        public void onNegative(Bundle paramBundle) {
            ICallback.onNegative(paramBundle);
        }
    }

    public void openGame(final Activity activity, final SWRoleEntity roleInfo, final boolean manual, final SWCallback<Bundle> callback) {
        // Once the mini-game has been shown in this session, later calls return without calling
        // the callback; login clears the flag.
        if (SharedPreferenceHelper.getBooleanValue(activity, "openStatus")) {
            Log.i("xqx-test", "openGame: openStatus = true, 不打开小游戏");
            return;
        }
        MiNiGameListRequest miNiGameListRequest = new MiNiGameListRequest(activity, manual);
        NetworkExecutor.execute(miNiGameListRequest, new ICallback<String>() {
            @Override
            public void onPositive(String paramString) {
                MiniGameListReturnData miniGameListReturnData = NetworkExecutor.gson.fromJson(paramString, MiniGameListReturnData.class);
                // A reply that parses to null is reported as a failure, and the game is not shown.
                if (miniGameListReturnData == null) {
                    callback.onFail(new SWError(-1, "不开启小游戏1"));
                    return;
                }
                if ("1".equals(miniGameListReturnData.getMiniGameStatus())) {
                    callback.onSuccess(new Bundle());
                } else {
                    callback.onFail(new SWError(-1, "不开启小游戏3"));
                }
                // Checked apart from the status. Example: status "0" with show "1" reports failure
                // but still opens SWGameActivity and sets openStatus.
                if ("1".equals(miniGameListReturnData.getMiniGameShow())) {
                    SharedPreferenceHelper.putBooleanValue(activity, "openStatus", true);
                    SWGameActivity.startActivity(activity, roleInfo);
                }
            }

            @Override
            public void onNegative(Bundle paramBundle) {
                callback.onFail(new SWError(-1, "不开启小游戏2"));
            }
        }, false);
    }

    public void joinQQGroup(final Activity activity) {
        // A null activity is ignored. Otherwise the request is started from the UI thread, and its
        // reply and any toasts are handled by JoinQQGroupCallback.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new JoinQQGroupRunnable(this, activity));
    }
}
