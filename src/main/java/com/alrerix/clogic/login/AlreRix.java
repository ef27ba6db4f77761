/*
 * Default SdkApi: runs the init chain, the login steps, the checks after login, payment, role
 * reports, real-name queries, the exit dialog and the lifecycle hooks. Server work goes through
 * RequestManager, either with request or with requestSilently, and answers are parsed by its
 * shared Gson into entity classes. Shared state sits in the SdkSession singleton: init info, pay
 * info, the float provider and the logout callback. Helper callback classes such as LoginTask,
 * PolicyCallback and SaveLoginCallback receive this instance, and the package-private step methods
 * here are left for them to call.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.ActivateFlagUtil;
import com.alrerix.sx.activate.PermissionUtil2;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.ProcessUtil;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.activate2.ActivateLoginTask;
import com.alrerix.sx.adconfig.AdParamsRequest;
import com.alrerix.sx.config.IntroTask;
import com.alrerix.sx.context.RebateParamsRequest;
import com.alrerix.sx.dialog2.ExitDialog;
import com.alrerix.sx.dialog2.NoticeDialog;
import com.alrerix.sx.floatview.FloatIconManager;
import com.alrerix.sx.gameextends.GameExtendsTask;
import com.alrerix.sx.init.InitInfo;
import com.alrerix.sx.init.InitTask;
import com.alrerix.sx.login2.FlashLoginTask;
import com.alrerix.sx.notice.NoticeEntity;
import com.alrerix.sx.notice.NoticeRequest;
import com.alrerix.sx.onekey.LoginSdk;
import com.alrerix.sx.onekey.ShanYanSdkHolder;
import com.alrerix.sx.playtime.FloatTipProvider;
import com.alrerix.sx.playtime.PlayTimeMonitor;
import com.alrerix.sx.realname.RealNameStateRequest;
import com.alrerix.sx.realname.UserIdentity;
import com.alrerix.sx.realname2.RealNameDialog2;
import com.alrerix.sx.rebate2.RebateStatusV6Request;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.rolereport.RoleReportRequest;
import com.alrerix.sx.sdkcontent.SdkContentRequest;
import com.alrerix.sx.tokenlogin.TokenLoginRequest;

/**
 * 默认SDK：非渠道包的全部调用，以及所有包的角色上报、H5初始化和权限开关，都由它完成。
 * activity is the activity it was last handed.
 */
public class AlreRix implements SdkApi {

    /**
     * Package-private, so other classes in this package can read it; it is written by init, login,
     * pay, onCreate and onResume.
     */
    Activity activity;
    /**
     * Starts true; when false, init skips PermissionUtil2.initPermissions and reports success
     * directly after the policy step. Clearing it only takes effect if this happens before that
     * step runs.
     */
    private boolean needRequirePermission = true;
    /**
     * A single instance, so onPause unregisters exactly the listener that onResume registered.
     */
    private final OrientationListener orientationListener = new OrientationListener(this);

    /**
     * Init: the init answer is stored in the session (which also starts device activation), the
     * ad params are fetched, then the minor policy text, then the permission prompts; success
     * comes last.
     */
    @Override
    public void init(final Activity activity, final ICallback<Void> callback) {
        this.activity = activity;
        RequestManager.request(new InitTask(activity), new ICallback<String>() {
            @Override
            public void onPositive(String result) {
                // The init answer is parsed to InitInfo and kept in the session;
                // triggerNativeHelper later reads its anti-addiction flag from there.
                SdkSession.getInstance().setOrderInfo(RequestManager.gson.fromJson(result, InitInfo.class));
                // Silent request whose outcome this chain does not wait for; the policy request
                // below starts right away.
                RequestManager.requestSilently(new AdParamsRequest(activity), new ActivationCallback(AlreRix.this));
                // Wraps the caller's onPositive, so both permission branches end the same way.
                final Runnable success = new Runnable() {
                    @Override
                    public void run() {
                        callback.onPositive(null);
                    }
                };
                // The permission step is handed to PolicyCallback, so it runs only when that
                // callback invokes the runnable.
                RequestManager.requestSilently(new SdkContentRequest(activity), new PolicyCallback(AlreRix.this, new Runnable() {
                    @Override
                    public void run() {
                        if (needRequirePermission) {
                            // success is the continuation, so the caller's onPositive waits for
                            // the permission flow; results reach it only if the host forwards
                            // onRequestPermissionsResult.
                            PermissionUtil2.initPermissions(activity, success);
                        } else {
                            success.run();
                        }
                    }
                }));
            }

            @Override
            public void onNegative(Bundle bundle) {
                // Init failure passes the bundle straight to the caller, and none of the later
                // steps start.
                callback.onNegative(bundle);
            }
        });
    }

    @Override
    public void h5Init(Activity activity, final ICallback<Bundle> callback) {
        // Reuses the whole init chain and turns its Void success into an empty Bundle; failure
        // bundles pass through unchanged.
        init(activity, new ICallback<Void>() {
            @Override
            public void onPositive(Void aVoid) {
                callback.onPositive(new Bundle());
            }

            @Override
            public void onNegative(Bundle bundle) {
                callback.onNegative(bundle);
            }
        });
    }

    @Override
    public void login(Activity activity, ICallback<SWUser> callback) {
        this.activity = activity;
        // runOnUiThread runs LoginTask at once when already on the UI thread, and otherwise queues
        // it there.
        activity.runOnUiThread(new LoginTask(this, activity, callback));
    }

    /**
     * 激活登录：每台设备只上报一次，成功后保存标记
     */
    void activateLogin(final Activity activity) {
        // A non-empty saved flag means this device has already reported. A failed request saves no
        // flag, so a later call sends the report again.
        if (!TextUtils.isEmpty(ActivateFlagUtil.getActivateLoginFlag(activity))) {
            return;
        }
        RequestManager.requestSilently(new ActivateLoginTask(activity), new ICallback<String>() {
            @Override
            public void onPositive(String result) {
                ActivateFlagUtil.saveActivateLoginFlag(activity);
            }

            @Override
            public void onNegative(Bundle bundle) {
            }
        });
    }

    /**
     * 登录前公告：有公告时先显示，公告关闭后再继续
     */
    void fetchNotice(final Activity activity, final Runnable next) {
        RequestManager.request(new NoticeRequest(activity), new ICallback<String>() {
            @Override
            public void onPositive(String result) {
                NoticeEntity notice = RequestManager.gson.fromJson(result, NoticeEntity.class);
                // Only hasNotice "1" shows the dialog. A null answer, any other value, or the
                // failure branch continue with next at once.
                if (notice != null && "1".equals(notice.getHasNotice())) {
                    new NoticeDialog(activity, new NoticeDialog.NoticeListener() {
                        @Override
                        public void onCancel() {
                            next.run();
                        }
                    }).show();
                } else {
                    next.run();
                }
            }

            @Override
            public void onNegative(Bundle bundle) {
                next.run();
            }
        });
    }

    /**
     * 登录页：先试一键登录，不可用时打开网页登录
     */
    void startSdkNetPage(Bundle bundle, Activity activity) {
        LoginSdk loginSdk = ShanYanSdkHolder.getInstance();
        // A null holder means one-key login is not available; the web page then opens with request
        // code 0 and the same bundle.
        if (loginSdk != null) {
            loginSdk.startLogin(activity, new SdkNetCallbackAdapter(this, activity, bundle));
        } else {
            SdkNetActivity.launch(activity, 0, bundle);
        }
    }

    /**
     * 快速登录：用保存的账号和 token 登录
     */
    void queryRealNameInfo(Activity activity, String name, String token) {
        // The answer goes to SaveLoginCallback; flash login below uses SaveLoginCallbackAlt
        // instead.
        RequestManager.request(new TokenLoginRequest(activity, name, token), new SaveLoginCallback(this, activity));
    }

    /**
     * 一键登录拿到 token 后登录
     */
    void showDialogMessage(Activity activity, String token) {
        RequestManager.request(new FlashLoginTask(activity, token), new SaveLoginCallbackAlt(this, activity));
    }

    /**
     * 登录后：浮标、防沉迷提示、适龄提示、返利状态和节日状态
     */
    void refreshFloatView(final Activity activity) {
        FloatIconManager.showFloatIconIfAllowed(activity);
        SdkSession.getInstance().setFloatProvider(new FloatTipProvider(activity));
        // Silent request; the answer is handled by VersionCheckCallback with this activity.
        RequestManager.requestSilently(new GameExtendsTask(activity), new VersionCheckCallback(this, activity));
        // The status check sits inside the runnable, so it runs only when RebateInitCallback
        // invokes it. hid is read at that moment, and an empty hid skips the request.
        RequestManager.requestSilently(new RebateParamsRequest(activity), new RebateInitCallback(this, new Runnable() {
            @Override
            public void run() {
                String hid = SdkSession.getInstance().getHid();
                if (!TextUtils.isEmpty(hid)) {
                    RequestManager.requestSilently(new RebateStatusV6Request(activity, hid, ""), new HolidayCheckCallback(AlreRix.this, activity));
                }
            }
        }));
    }

    /**
     * 实名后的防沉迷：未实名先弹实名框，已实名且开启防沉迷时校验并开始计时
     */
    void triggerNativeHelper(final Activity activity) {
        // 登录后 isCpsReady 总为 true，是否实名以服务器的实名状态为准
        RequestManager.requestSilently(new RealNameStateRequest(activity), new ICallback<String>() {
            @Override
            public void onPositive(String result) {
                // Only state 1 counts as real-named. Any other state shows RealNameDialog2 with
                // SdkInitTask to follow, and returns before the play-time check.
                if (RequestManager.gson.fromJson(result, UserIdentity.class).getState() != 1) {
                    new RealNameDialog2(activity, false, new SdkInitTask(AlreRix.this, activity)).show();
                    return;
                }
                InitInfo info = SdkSession.getInstance().getOrderInfo();
                // A null InitInfo (init never succeeded) or any flag other than "1" leaves the
                // play-time check off.
                if (info != null && "1".equals(info.getIsAntiAddiction())) {
                    PlayTimeMonitor.verifyToken(activity);
                }
            }

            // A failed state request is ignored: no dialog is shown and no play-time check starts.
            @Override
            public void onNegative(Bundle bundle) {
            }
        });
    }

    /**
     * Sets the saved user id and name to empty strings rather than removing them, then destroys
     * the float icon.
     */
    void clearLoginCache(Context context) {
        PrefsStore.setUserId(context, "");
        PrefsStore.setUsername(context, "");
        FloatIconManager.destroyFloatIcon(context);
    }

    @Override
    public void logout(Context context, ICallback<Void> callback) {
        // Calls the same LogoutCallback that setLogoutCallback stores in the session, so a direct
        // logout and a stored callback take one path.
        new LogoutCallback(this, context, callback).onPositive(null);
    }

    @Override
    public void setLogoutCallback(Context context, ICallback<Void> callback) {
        SdkSession.getInstance().setVoidCallback(new LogoutCallback(this, context, callback));
    }

    @Override
    public void pay(Activity activity, SWPay pay) {
        this.activity = activity;
        pay.setContext(activity);
        // The order, with the activity attached, goes into the session before IntroTask runs;
        // ServerAddressCallback gets only this instance and the activity, so the order must be
        // read from there.
        SdkSession.getInstance().setPayInfo(pay);
        RequestManager.request(new IntroTask(activity), new ServerAddressCallback(this, activity));
    }

    @Override
    public void sendRole(Activity activity, SWRole role) {
        // Silent; the outcome is only logged and never reported back to the game.
        RequestManager.requestSilently(new RoleReportRequest(activity, role), new ICallback<String>() {
            @Override
            public void onPositive(String result) {
                Log.i("sdk-test", "role report successfully");
            }

            @Override
            public void onNegative(Bundle bundle) {
                Log.i("sdk-test", "role report failed");
            }
        });
    }

    @Override
    public void getRealNameInfo(Activity activity, final ICallback<Bundle> callback) {
        RequestManager.request(new RealNameStateRequest(activity), new ICallback<String>() {
            @Override
            public void onPositive(String result) {
                UserIdentity identity = RequestManager.gson.fromJson(result, UserIdentity.class);
                Bundle bundle = new Bundle();
                // Only the age is passed on, under the key "Age".
                bundle.putInt("Age", identity.getAge());
                callback.onPositive(bundle);
            }

            @Override
            public void onNegative(Bundle bundle) {
                callback.onNegative(bundle);
            }
        });
    }

    @Override
    public void openUserCenter(Activity activity) {
        FloatIconManager.openLoginCenter(activity);
    }

    @Override
    public void openCustomerService(Activity activity) {
        FloatIconManager.openCustomerService(activity);
    }

    @Override
    public boolean hasExitGameDialog(Activity activity) {
        // Always true, because exit shows the SDK's own ExitDialog.
        return true;
    }

    @Override
    public void exit(final Activity activity) {
        new ExitDialog(activity, new ExitDialog.ExitListener() {
            @Override
            public void onClick(View v) {
                // The work runs only in the dialog's click listener: the provider holder is
                // stopped if one is set, then the app processes are killed.
                if (SdkSession.getInstance().getProviderHolder() != null) {
                    SdkSession.getInstance().getProviderHolder().stop();
                }
                ProcessUtil.killAppProcesses(activity);
            }
        }).show();
    }

    @Override
    public boolean needRequirePermission() {
        return needRequirePermission;
    }

    @Override
    public void setNeedRequirePermission(boolean needRequirePermission) {
        this.needRequirePermission = needRequirePermission;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // Rotation-vector updates at normal rate; they are registered here and unregistered in
            // onPause, so the sensor is released while the activity is paused.
            sensorManager.registerListener(orientationListener, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_NORMAL);
        }
        // 用户中心关闭后回到游戏，已登录时浮标重新显示
        if (SdkSession.getInstance().getUser() != null) {
            // The float icon is shown only when the session holds a user.
            FloatIconManager.showFloatIconIfAllowed(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.unregisterListener(orientationListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The host must forward this, or the permission step of init never hands control back.
        PermissionUtil2.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * These lifecycle hooks do nothing in the default SDK; they exist to complete the interface.
     */
    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }
}
