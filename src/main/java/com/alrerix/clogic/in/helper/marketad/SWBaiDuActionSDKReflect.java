/*
 * Forwards app lifecycle and conversion events to the BaiduAction SDK by reflection, so the class
 * has no compile-time dependency on that SDK, and mirrors each event to the server as an
 * AdReportTask on channel "baidufeed" with a type code: "0" init, "1" register, "2" purchase.
 * init(Application) has to run first, because it sets the context and the reportInfo text that the
 * one-time init report sends. Either onCreate or registerEvent sends that init report, whichever
 * comes first. Reflection and parse failures are caught and printed, so a missing SDK only drops
 * the event.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.adreport.AdReportTask;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

/**
 * 百度信息流渠道：通过反射调用 BaiduAction 上报转化事件
 */
public class SWBaiDuActionSDKReflect implements ActionSdk {

    private final String tag = "SWBaiDuActionSDKReflect";
    /**
     * Replaced by the application context in init; until then reports use this fallback.
     */
    private Context context = SWApplication.context;
    /**
     * Stays empty unless the BaiduAction.init call returns normally, so an init report sent before
     * or after a failed init carries "".
     */
    private String reportInfo = "";
    /**
     * Guarded by the synchronized reportInitOnce, so concurrent callers send the "0" report at
     * most once per instance.
     */
    private boolean initReported = false;

    private synchronized void reportInitOnce() {
        if (initReported) {
            return;
        }
        initReported = true;
        RequestManager.request(new AdReportTask(context, "baidufeed", "0", reportInfo), null, false);
    }

    @Override
    public void onCreate(Activity activity) {
        reportInitOnce();
    }

    @Override
    public void startApp(Activity activity) {
        Log.i(tag, "startApp: call");
    }

    @Override
    public void activateApp(Activity activity) {
        Log.i(tag, "activateApp: call");
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(tag, "onPause: call");
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(tag, "onResume: call");
    }

    @Override
    public void reportPay(String price) {
        try {
            Log.i(tag, "payEvent: BaiduAction.logAction(PURCHASE) , price -> " + price);
            // 金额单位为分，再乘以 SW_BAIDU_PAY_WEIGHTS
            int money = (int) Math.round(Double.parseDouble(price) * 100) * AppMetaData.getBaiduPayWeight(context);
            JSONObject actionParam = new JSONObject().put("purchase_money", money);
            // The null receiver makes this a static call.
            Class.forName("com.baidu.mobads.action.BaiduAction").getDeclaredMethod("logAction", String.class, JSONObject.class)
                    .invoke(null, "PURCHASE", actionParam);
            // The report records the call as text, including the JSON sent.
            String reportStr = String.format("BaiduAction.logAction(ActionType.PURCHASE, %s);", actionParam.toString());
            RequestManager.request(new AdReportTask(context, "baidufeed", "2", reportStr), null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Object object) {
        Log.i(tag, "init: call");
        // Any other argument is ignored, leaving the SDK uninitialised and reportInfo empty.
        if (object instanceof Application) {
            context = ((Application) object).getApplicationContext();
            String actionSetId = AppMetaData.getBaiduActionSetId(context);
            try {
                // A missing or non-numeric SW_BAIDU_ACTION_SET_ID fails here and skips the init.
                Class.forName("com.baidu.mobads.action.BaiduAction").getDeclaredMethod("init", Context.class, long.class, String.class)
                        .invoke(null, context, Long.parseLong(actionSetId), AppMetaData.getBaiduSecretKey(context));
                // The literal "appSecretKey" stands in the text, so the key value is never put in
                // the report.
                reportInfo = String.format("BaiduAction.init(context, userActionSetId=%s, appSecretKey);", actionSetId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registerEvent(Activity activity) {
        // Sends the init report first, so it always goes out before the register report "1".
        reportInitOnce();
        try {
            Log.i(tag, "registerEvent: BaiduAction.logAction(REGISTER)");
            Class.forName("com.baidu.mobads.action.BaiduAction").getDeclaredMethod("logAction", String.class).invoke(null, "REGISTER");
            RequestManager.request(new AdReportTask(activity.getApplicationContext(), "baidufeed", "1",
                    "BaiduAction.logAction(ActionType.REGISTER);"), null, false);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserUniqueId(String s) {
        Log.i(tag, "setUserUniqueID: call");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
