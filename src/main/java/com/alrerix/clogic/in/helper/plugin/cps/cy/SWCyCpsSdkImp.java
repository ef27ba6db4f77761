/*
 * Bridges the host's CpsSdkContract calls to an external SDK class that is loaded by name at
 * runtime, and calls its static methods through reflection. If that class cannot be loaded,
 * hasCpsSdk stays false and each forwarding method returns before touching it. Pay, order and role
 * events fill reflected bean objects, and every SDK call that takes a listener gets a dynamic
 * proxy backed by one of the handler classes. Login, pay and order then send an AdReportTask of
 * kind "cycps" that describes the call. currentActivity is set by onCreate and onResume and
 * supplies the activity for onActivityResult and onNewIntent.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.cps.CpsSdkContract;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.adreport.AdReportTask;
import com.alrerix.sx.report2.RequestDispatcher;
import com.alrerix.sx.report2.SdkRequest;
import com.alrerix.sx.request.RequestManager;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SWCyCpsSdkImp implements CpsSdkContract {
    /**
     * Log tag; the handler classes hard-code the same string.
     */
    private final String tag = "SWCyCpsSdkImp";
    /**
     * Loaded once in the constructor; null when the SDK is absent.
     */
    private Class cySdkClass;
    /**
     * Set to true only after Class.forName succeeds; each method that reaches the SDK checks it
     * together with cySdkClass.
     */
    private boolean hasCpsSdk = false;
    /**
     * The last activity seen by onCreate or onResume. It is null before either has run, and in
     * that case null is passed on to the SDK.
     */
    private Activity currentActivity;


    public SWCyCpsSdkImp() {
        Log.d(tag, "SWCyCpsSdkImp: SWCyCpsSdkImp()");
        // A missing SDK class is caught here, which leaves the adapter doing nothing instead of
        // failing construction.
        try {
            cySdkClass = Class.forName("com.cy.cpssdk.CyCpsSdk");
            hasCpsSdk = true;
            Log.d(tag, "SWCyCpsSdkImp: hadCpsSdk = true");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applicationOnCreate(Object application) {
        Log.d(tag, "Application onCreate: ");
        if (!hasCpsSdk) return;
        if (cySdkClass == null) return;

        try {
            // The application argument is cast inside the try, so an object that is not an
            // Application ends in a printed ClassCastException rather than a crash.
            Method method = cySdkClass.getDeclaredMethod("appCreate", Context.class);
            method.invoke(null, ((Application) application).getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Object application, Context base) {
        Log.d(tag, "Application attachBaseContext: ");
        if (!hasCpsSdk) return;
        if (cySdkClass == null) return;
    }

    @Override
    public void register(Activity activity) {
        // Only logged; nothing is forwarded to the SDK here.
        Log.d(tag, "register: ");
    }

    @Override
    public void init(Activity activity) {
        Log.d(tag, "init: ");
    }

    /**
     * A user id waiting to be reported at the next login. It is sent once as an AdReportTask of
     * type "0" and then cleared.
     */
    private String pendingUid;

    @Override
    public void login(Activity activity) {
        // 上报 pendingUid
        if (!TextUtils.isEmpty(pendingUid)) {
            // This report runs before the SDK checks, so it is sent even when the SDK class is
            // missing.
            AdReportTask task = new AdReportTask(activity.getApplicationContext(), "cycps", "0", pendingUid);
            RequestManager.request(task, null, false);
            // Cleared so that the same id is not sent again on a later login.
            pendingUid = null;
        }

        Log.d(tag, "login: ");
        if (!hasCpsSdk) return;
        if (cySdkClass == null) return;

        // userId comes from PrefsStore. It is passed both to the SDK and to the handler, which
        // reuses it for the failure request.
        String userId = PrefsStore.getUserId(activity.getApplicationContext());
        // report collects a description of the call. The catch block appends the stack trace and
        // the fallback request JSON, and the text is sent as type "3" whether or not the
        // reflection succeeded.
        String report = String.format("创亿登录上报调用,uid=%s", userId);

        try {
            Log.d(tag, "login: userId = " + userId);
            Class<?> loginListenerClazz = Class.forName("com.cy.cpssdk.utils.CyCpsSdkCallbackListener");
            // getDeclaredMethod needs the exact parameter types, so the listener interface is
            // loaded by name first. A missing class or method throws and goes to the catch block.
            Method method = cySdkClass.getDeclaredMethod("loginLog", new Class[]{String.class, loginListenerClazz});
            Class<?> clazz = SWCyCpsSdkImp.class;

            // The proxy implements the SDK listener interface, so every call the SDK makes on it,
            // whatever the method, goes to LoginCallbackHandler.invoke.
            Object callback = Proxy.newProxyInstance(clazz.getClassLoader(),
                    new Class[]{loginListenerClazz}, new SWCyCpsSdkImp$LoginCallbackHandler(this, activity, userId));
            // The method is static, so the receiver is null.
            method.invoke(null, userId, callback);

        } catch (Exception e) {
            // Any reflection failure is treated like a failed login: the same "login" SdkRequest
            // that the handler would send is queued here directly.
            String exceptionString = stackTraceToString(e);
            SdkRequest sdkRequest = new SdkRequest(activity, "login", userId);
            report += ", Exception:" + exceptionString + ",reportToApi:" + sdkRequest.toJson();
            RequestDispatcher.submit(sdkRequest);
        }
        // Reached on both the success path and the exception path, but not when the early returns
        // above fire.
        AdReportTask task = new AdReportTask(activity.getApplicationContext(), "cycps", "3", report);
        RequestManager.request(task, null, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(tag, "onActivityResult: ");
        if (!hasCpsSdk) return;
        if (cySdkClass == null) return;

        try {
            // Forwards the result together with currentActivity, because this callback receives no
            // activity of its own.
            Method method = cySdkClass.getDeclaredMethod("onActivityResult", new Class[]{Activity.class, int.class, int.class, Intent.class});
            method.invoke(null, currentActivity, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        Log.d(tag, "onBackPressed: ");
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Stored before the SDK check, so currentActivity is kept even when the SDK is absent.
        currentActivity = activity;
        Log.d(tag, "onCreate: ");
        if (!hasCpsSdk) return;
        if (cySdkClass == null) return;

        try {
            Method method = cySdkClass.getDeclaredMethod("activityCreate", Activity.class);
            method.invoke(null, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(tag, "onRequestPermissionsResult: ");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(tag, "onDestroy: ");
        invokeLifecycle("onDestroy", activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(tag, "onNewIntent: ");
        if (!hasCpsSdk) return;
        if (cySdkClass == null) return;

        try {
            Method method = cySdkClass.getDeclaredMethod("onNewIntent", new Class[]{Activity.class, Intent.class});
            // As in onActivityResult, the activity passed on is the stored currentActivity, not
            // one given by the caller.
            method.invoke(null, currentActivity, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(tag, "onPause: ");
        invokeLifecycle("onPause", activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(tag, "onRestart: ");
        invokeLifecycle("onRestart", activity);
    }

    @Override
    public void onResume(Activity activity) {
        // Updated on every resume, so onActivityResult and onNewIntent target the activity that
        // was resumed most recently.
        currentActivity = activity;
        Log.d(tag, "onResume: ");
        invokeLifecycle("onResume", activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.d(tag, "onStart: ");
        invokeLifecycle("onStart", activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(tag, "onStop: ");
        invokeLifecycle("onStop", activity);
    }

    @Override
    public void sendRoleCreateData(Activity activity, SWRoleEntity roleEntity) {
        Log.d(tag, "sendRoleCreateData: " + roleEntity.toString());
        // The method name also serves as the key that invokeRoleMethod maps to an SDK event type.
        invokeRoleMethod("sendRoleCreateData", activity, roleEntity);
    }

    @Override
    public void sendRoleLevelUpdateData(Activity activity, SWRoleEntity roleEntity) {
        Log.d(tag, "sendRoleLevelUpdateData: " + roleEntity.toString());
        invokeRoleMethod("sendRoleLevelUpdateData", activity, roleEntity);
    }

    @Override
    public void sendRoleLoginData(Activity activity, SWRoleEntity roleEntity) {
        Log.d(tag, "sendRoleLoginData: " + roleEntity.toString());
        invokeRoleMethod("sendRoleLoginData", activity, roleEntity);
    }


    @Override
    public void pay(final Context context, final SWPay payInfo, final String orderId, final String money) {
        // An empty orderTime makes payWithExtras use the current time as the pay time.
        payWithExtras(context, payInfo, orderId, money, "");
    }

    @Override
    public void payWithExtras(final Context context, final SWPay payInfo, final String orderId,
                              final String money, final String orderTime) {
        Log.d(tag, "pay: " + payInfo.toString());
        Log.d(tag, "pay: orderId = " + orderId);
        Log.d(tag, "pay: realPrice = " + money);

        // As in login, userId, orderId and money are captured for the callback handler and for the
        // report text.
        String userId = PrefsStore.getUserId(context.getApplicationContext());
        String report = String.format("创亿支付上报调用,uid=%s, orderId=%s, realPrice=%s", userId, orderId, money);

        // If the SDK is absent the method returns here, so no type "2" report is sent either.
        if (!hasCpsSdk) return;
        if (cySdkClass == null) return;
        try {
            Class<?> payLogBeanClazz = Class.forName("com.cy.cpssdk.bean.CyCpsSdkPayLogBean");
            // Passing null to getConstructor selects the no-argument constructor.
            Object payLogBean = payLogBeanClazz.getConstructor((Class<?>[]) null).newInstance();

            Method setOpenIdMethod = payLogBeanClazz.getMethod("setOpenId", String.class);
            setOpenIdMethod.invoke(payLogBean, userId);

            Method setGoodsNameMethod = payLogBeanClazz.getMethod("setGoodsName", String.class);
            setGoodsNameMethod.invoke(payLogBean, payInfo.getProductName());

            Method setGoodsIdMethod = payLogBeanClazz.getMethod("setGoodsId", String.class);
            setGoodsIdMethod.invoke(payLogBean, payInfo.getProductId());

            Method setPlayerIdMethod = payLogBeanClazz.getMethod("setPlayerId", String.class);
            setPlayerIdMethod.invoke(payLogBean, payInfo.getRoleId());

            Method setPlayerNameMethod = payLogBeanClazz.getMethod("setPlayerName", String.class);
            setPlayerNameMethod.invoke(payLogBean, payInfo.getRoleName());

            Method setServerIdMethod = payLogBeanClazz.getMethod("setServerId", String.class);
            setServerIdMethod.invoke(payLogBean, payInfo.getServerId());

            Method setServerNameMethod = payLogBeanClazz.getMethod("setServerName", String.class);
            setServerNameMethod.invoke(payLogBean, payInfo.getServerName());

            Method setLevelMethod = payLogBeanClazz.getMethod("setLevel", String.class);
            setLevelMethod.invoke(payLogBean, payInfo.getLevel());

            Method setVipMethod = payLogBeanClazz.getMethod("setVipLevel", String.class);
            setVipMethod.invoke(payLogBean, payInfo.getVip());

            Method setOrderIdMethod = payLogBeanClazz.getMethod("setOrderId", String.class);
            setOrderIdMethod.invoke(payLogBean, orderId);

            // The pay time defaults to now. orderTime is used only when it is non-empty and parses
            // as a long: "1234567890123" is taken as it is, while "abc" fails silently and leaves
            // the current time.
            Method setPaySuccessTimeMethod = payLogBeanClazz.getMethod("setPaySuccessTime", long.class);
            long time = System.currentTimeMillis();
            try {
                if (!TextUtils.isEmpty(orderTime)) {
                    time = Long.parseLong(orderTime);
                }
            } catch (Exception e) {
            }
            setPaySuccessTimeMethod.invoke(payLogBean, time);
            // type: 1 微信支付, 2 支付宝支付, 3 其他支付

            String channel = payInfo.getChannel();
            // The channel is mapped by substring, checked in order. "alipay_app" gives 2,
            // "wxpay_h5" gives 1, and null, empty or any other text gives 3. A channel that
            // contains both keys gets 2, because "alipay" is tested first.
            int payType = 3;
            if (!TextUtils.isEmpty(channel)) {
                if (channel.contains("alipay")) {
                    payType = 2;
                } else if (channel.contains("wxpay")) {
                    payType = 1;
                }
            }

            Method setPayType = payLogBeanClazz.getMethod("setPayType", int.class);
            setPayType.invoke(payLogBean, payType);

            // money must be an integer string. "600" gives 600 and empty or null gives 0. "6.00"
            // throws NumberFormatException, which the outer catch turns into the fallback pay
            // request.
            Method setAmount = payLogBeanClazz.getMethod("setAmount", int.class);
            int amount = 0;
            if (!TextUtils.isEmpty(money)) {
                amount = Integer.parseInt(money);
            }
            setAmount.invoke(payLogBean, amount);

            Class<?> payCallbackListenerClazz = Class.forName("com.cy.cpssdk.utils.CyCpsSdkCallbackListener");
            // PayCallbackHandler receives the same order data, so it can rebuild the pay
            // SdkRequest if the SDK reports a failure.
            Object payCallbackListener = Proxy.newProxyInstance(SWCyCpsSdkImp.class.getClassLoader(),
                    new Class[]{payCallbackListenerClazz}, new SWCyCpsSdkImp$PayCallbackHandler(this, context, userId, orderId, money, payInfo));
            // getMethod is used here, so payLog must be public; a failed lookup also lands in the
            // catch block.
            Method payLogMethod = cySdkClass.getMethod("payLog", payLogBeanClazz, payCallbackListenerClazz);
            payLogMethod.invoke(null, payLogBean, payCallbackListener);

        } catch (Exception e) {
            // Any exception while building or sending the bean is handled like a failed payment. A
            // "pay" SdkRequest with server and role ids is queued, and its JSON plus the stack
            // trace go into the report.
            String exceptionString = stackTraceToString(e);
            SdkRequest sdkRequest = new SdkRequest(context, "pay", userId, orderId, money,
                    payInfo.getServerId(), payInfo.getRoleId(), payInfo.getRoleName());
            report += ", Exception:" + exceptionString + "," + "Exception:" + exceptionString + ",reportToApi:" + sdkRequest.toJson();
            RequestDispatcher.submit(sdkRequest);
        }
        // Type "2" marks the pay report; it is sent on both the success path and the exception
        // path.
        AdReportTask task = new AdReportTask(context.getApplicationContext(), "cycps", "2", report);
        RequestManager.request(task, null, false);
    }

    /**
     * Fills the same bean as payWithExtras, except the pay time, and sends it through orderLog
     * with the generic role log handler tagged "order". Exceptions here are logged and appended to
     * the report, and type "4" is still sent.
     */
    @Override
    public void createOrder(final Context context, final SWPay swPay, final String orderId,
                            final String realPrice, final String orderTime) {
        Log.d(tag, "order: " + swPay.toString());
        Log.d(tag, "order: orderId = " + orderId);
        Log.d(tag, "order: realPrice = " + realPrice);

        String userId = PrefsStore.getUserId(context.getApplicationContext());
        String report = String.format("创亿下单上报调用,uid=%s, orderId=%s, realPrice=%s", userId, orderId, realPrice);

        // As in payWithExtras, an absent SDK skips both the reflected call and the type "4"
        // report.
        if (!hasCpsSdk) return;
        if (cySdkClass == null) return;
        try {
            Class<?> payLogBeanClazz = Class.forName("com.cy.cpssdk.bean.CyCpsSdkPayLogBean");
            Object payLogBean = payLogBeanClazz.getConstructor((Class<?>[]) null).newInstance();

            Method setOpenIdMethod = payLogBeanClazz.getMethod("setOpenId", String.class);
            setOpenIdMethod.invoke(payLogBean, userId);

            Method setGoodsNameMethod = payLogBeanClazz.getMethod("setGoodsName", String.class);
            setGoodsNameMethod.invoke(payLogBean, swPay.getProductName());

            Method setGoodsIdMethod = payLogBeanClazz.getMethod("setGoodsId", String.class);
            setGoodsIdMethod.invoke(payLogBean, swPay.getProductId());

            Method setPlayerIdMethod = payLogBeanClazz.getMethod("setPlayerId", String.class);
            setPlayerIdMethod.invoke(payLogBean, swPay.getRoleId());

            Method setPlayerNameMethod = payLogBeanClazz.getMethod("setPlayerName", String.class);
            setPlayerNameMethod.invoke(payLogBean, swPay.getRoleName());

            Method setServerIdMethod = payLogBeanClazz.getMethod("setServerId", String.class);
            setServerIdMethod.invoke(payLogBean, swPay.getServerId());

            Method setServerNameMethod = payLogBeanClazz.getMethod("setServerName", String.class);
            setServerNameMethod.invoke(payLogBean, swPay.getServerName());

            Method setLevelMethod = payLogBeanClazz.getMethod("setLevel", String.class);
            setLevelMethod.invoke(payLogBean, swPay.getLevel());

            Method setVipMethod = payLogBeanClazz.getMethod("setVipLevel", String.class);
            setVipMethod.invoke(payLogBean, swPay.getVip());

            Method setOrderIdMethod = payLogBeanClazz.getMethod("setOrderId", String.class);
            setOrderIdMethod.invoke(payLogBean, orderId);

            /**
             * type: 1 微信支付, 2 支付宝支付, 3 其他支付
             */
            String channel = swPay.getChannel();
            int payType = 3;

            if (!TextUtils.isEmpty(channel)) {
                if (channel.contains("alipay")) {
                    payType = 2;
                } else if (channel.contains("wxpay")) {
                    payType = 1;
                }
            }

            Method setPayType = payLogBeanClazz.getMethod("setPayType", int.class);
            setPayType.invoke(payLogBean, payType);

            Method setAmount = payLogBeanClazz.getMethod("setAmount", int.class);
            int amount = 0;
            // Same amount rule as in payWithExtras. A non-integer realPrice ends in the catch
            // block, but unlike payWithExtras no SdkRequest is queued there.
            if (!TextUtils.isEmpty(realPrice)) {
                amount = Integer.parseInt(realPrice);
            }
            setAmount.invoke(payLogBean, amount);

            Class<?> payCallbackListenerClazz = Class.forName("com.cy.cpssdk.utils.CyCpsSdkCallbackListener");
            // The callback only logs, so a non-zero code from orderLog produces no further report.
            Object payCallbackListener = Proxy.newProxyInstance(SWCyCpsSdkImp.class.getClassLoader(),
                    new Class[]{payCallbackListenerClazz}, new SWCyCpsSdkImp$RoleLogCallbackHandler(this, "order"));
            Method payLogMethod = cySdkClass.getMethod("orderLog", payLogBeanClazz, payCallbackListenerClazz);
            payLogMethod.invoke(null, payLogBean, payCallbackListener);

        } catch (Exception e) {
            String exceptionString = stackTraceToString(e);
            Log.e(tag, "order: " + exceptionString);
            report += ", Exception:" + exceptionString;
        }
        AdReportTask task = new AdReportTask(context.getApplicationContext(), "cycps", "4", report);
        RequestManager.request(task, null, false);
    }

    /**
     * Calls a static SDK method named methodName that takes one Activity. If the SDK lacks that
     * method, NoSuchMethodException is printed and the lifecycle event is skipped.
     */
    private void invokeLifecycle(String methodName, Activity activity) {
        if (!hasCpsSdk) return;
        if (cySdkClass == null) return;
        try {
            Method onStopMethod = cySdkClass.getDeclaredMethod(methodName, Activity.class);
            onStopMethod.invoke(null, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a game log bean for a role event and hands it to the SDK's gameLog. The SW_CY_BL
     * meta-data flag can switch on a create-then-upgrade rule.
     */
    private void invokeRoleMethod(String methodName, Activity context, SWRoleEntity roleEntity) {
        if (!hasCpsSdk) return;
        if (cySdkClass == null) return;

        // type: 2 角色登录, 3 角色创建, 4 角色升级

        String userId = PrefsStore.getUserId(context.getApplicationContext());


        try {
            Class<?> gameLogBeanClazz = Class.forName("com.cy.cpssdk.bean.CyCpsSdkGameLogBean");
            Object cyRoleBean = gameLogBeanClazz.getConstructor((Class<?>[]) null).newInstance();

            // The event type follows the calling method: create gives 3, login gives 2 and level
            // update gives 4. Any other name returns before any setter or SDK call.
            int type;
            if (methodName.equals("sendRoleCreateData")) {
                type = 3;
            } else if (methodName.equals("sendRoleLoginData")) {
                type = 2;
            } else if (methodName.equals("sendRoleLevelUpdateData")) {
                type = 4;
            } else {
                Log.d(tag, "角色接口: 没有当前的场景类型");
                return;
            }

            Method setPlayerIdMethod = gameLogBeanClazz.getMethod("setPlayerId", String.class);
            setPlayerIdMethod.invoke(cyRoleBean, roleEntity.getRoleId());

            Method setPlayerNameMethod = gameLogBeanClazz.getMethod("setPlayerName", String.class);
            setPlayerNameMethod.invoke(cyRoleBean, roleEntity.getRoleName());

            Method setServerIdMethod = gameLogBeanClazz.getMethod("setServerId", String.class);
            setServerIdMethod.invoke(cyRoleBean, roleEntity.getServerId());

            Method setServerNameMethod = gameLogBeanClazz.getMethod("setServerName", String.class);
            setServerNameMethod.invoke(cyRoleBean, roleEntity.getServerName());

            Method setVipLevelMethod = gameLogBeanClazz.getMethod("setVipLevel", String.class);
            setVipLevelMethod.invoke(cyRoleBean, roleEntity.getVipLevel());

            Method setOpenIdMethod = gameLogBeanClazz.getMethod("setOpenId", String.class);
            setOpenIdMethod.invoke(cyRoleBean, userId);

            String powerString = roleEntity.getPower();
            // power must be an integer string or empty, and empty gives 0. A non-numeric value
            // throws, and the outer catch then drops the whole report.
            int power = TextUtils.isEmpty(powerString) ? 0 : Integer.parseInt(powerString);
            Method setPowerMethod = gameLogBeanClazz.getMethod("setPower", int.class);
            setPowerMethod.invoke(cyRoleBean, power);


            // First and total amounts are always sent as 0 from this path.
            Method setFirstAmountMethod = gameLogBeanClazz.getMethod("setFirstAmount", int.class);
            setFirstAmountMethod.invoke(cyRoleBean, 0);
            Method setTotalAmountMethod = gameLogBeanClazz.getMethod("setTotalAmount", int.class);
            setTotalAmountMethod.invoke(cyRoleBean, 0);

            // The role creation time defaults to 0. Like the pay time, it keeps that default
            // without notice when the text is not a long.
            long roleCreateTime = 0L;
            try {
                String roleCreate = roleEntity.getRoleCreateTime();
                if (!TextUtils.isEmpty(roleCreate)) {
                    roleCreateTime = Long.parseLong(roleCreate);
                }
            } catch (Exception e) {
            }
            Method setPlayerTimeMethod = gameLogBeanClazz.getMethod("setPlayerTime", long.class);
            setPlayerTimeMethod.invoke(cyRoleBean, roleCreateTime);

            Class<?> callbackListenerClazz = Class.forName("com.cy.cpssdk.utils.CyCpsSdkCallbackListener");
            // One proxy, tagged with methodName, serves every gameLog call below, including both
            // calls in the create-then-upgrade case.
            Object callbackListener = Proxy.newProxyInstance(SWCyCpsSdkImp.class.getClassLoader(),
                    new Class[]{callbackListenerClazz}, new SWCyCpsSdkImp$RoleLogCallbackHandler(this, methodName));

            // The SW_CY_BL meta-data value is compared with "true" ignoring case, and a match
            // switches on level-based handling. Any other value, or no value, takes the plain path
            // at the end.
            if ("true".equalsIgnoreCase(AppMetaData.getMetaValue(context.getApplicationContext(), "SW_CY_BL"))) {
                String levelString = roleEntity.getRoleLevel();
                // The parsed level is used only for the level == 2 check; setLevel receives the
                // original string.
                int level = TextUtils.isEmpty(levelString) ? 0 : Integer.parseInt(levelString);
                Method setLevelMethod = gameLogBeanClazz.getMethod("setLevel", String.class);
                setLevelMethod.invoke(cyRoleBean, levelString);

                /**
                 * 等级为2且本地未记录过该角色时,
                 * 先上报角色创建(3), 再上报角色升级(4).
                 */
                boolean hasCreate = PrefsStore.getBoolean(context, roleEntity.getRoleId());
                // Example with the flag on: a level update for role "r1" at level "2", with no
                // stored flag, sends type 3, marks "r1" via putBoolean2, then sends type 4 with
                // the same bean. The level check comes before the type check, so a create event at
                // level 2 also takes this branch.
                if (level == 2 && !hasCreate) {
                    // 角色创建
                    Method setTypeMethod = gameLogBeanClazz.getMethod("setType", int.class);
                    setTypeMethod.invoke(cyRoleBean, 3);
                    Method methodMethod = cySdkClass.getDeclaredMethod("gameLog", gameLogBeanClazz, callbackListenerClazz);
                    methodMethod.invoke(null, cyRoleBean, callbackListener);
                    Log.d(tag, "invokeRoleMethod: cyRoleBeam == " + cyRoleBean.toString());
                    Log.d(tag, "invokeRoleMethod: 先调用创角...");

                    // 记录该角色已上报创角
                    PrefsStore.putBoolean2(context, roleEntity.getRoleId(), true);
                    // 角色升级
                    setTypeMethod.invoke(cyRoleBean, 4);
                    // The bean is changed and sent again, so the SDK receives the same object
                    // twice, with only the type changed between the calls.
                    methodMethod.invoke(null, cyRoleBean, callbackListener);
                    Log.d(tag, "invokeRoleMethod: cyRoleBeam == " + cyRoleBean.toString());
                    Log.d(tag, "invokeRoleMethod: 再调用角色升级...");

                } else if (type == 3) {
                    // 角色创建时, 不再进行上传工作
                } else {
                    // With the flag on, login and level update events outside the first-time
                    // level-2 case are sent with their own type, while create events in that
                    // situation send nothing.
                    Method setTypeMethod = gameLogBeanClazz.getMethod("setType", int.class);
                    setTypeMethod.invoke(cyRoleBean, type);
                    Log.d(tag, "invokeRoleMethod: cyRoleBeam == " + cyRoleBean.toString());
                    // 统一按照类型上传
                    Method methodMethod = cySdkClass.getDeclaredMethod("gameLog", gameLogBeanClazz, callbackListenerClazz);
                    methodMethod.invoke(null, cyRoleBean, callbackListener);
                }
            }
            else {
                // With the flag off, every recognised event is sent once with its own type, and
                // setLevel is never called.
                Method setTypeMethod = gameLogBeanClazz.getMethod("setType", int.class);
                setTypeMethod.invoke(cyRoleBean, type);

                // 统一按照类型上传
                Method methodMethod = cySdkClass.getDeclaredMethod("gameLog", gameLogBeanClazz, callbackListenerClazz);
                methodMethod.invoke(null, cyRoleBean, callbackListener);
            }


        } catch (Exception e) {
            // Failures, including parse errors, are only printed; role events send no fallback
            // report.
            e.printStackTrace();
        }
    }

    /**
     * Renders the full stack trace of e as a string for report text. If rendering fails, a fixed
     * message is returned instead of null.
     */
    public static String stackTraceToString(Exception e) {
        StringWriter sw = null;
        PrintWriter pw = null;
        String exception = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.flush();
            sw.flush();
            exception = sw.toString();
        } catch (Exception ex) {
            exception = "printStackTrace()转换错误";
        } finally {
            // Both writers are closed in finally, whether or not rendering succeeded.
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
        return exception;
    }
}
