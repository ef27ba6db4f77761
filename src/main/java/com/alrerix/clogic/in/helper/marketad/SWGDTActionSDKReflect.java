/*
 * Forwards app lifecycle and conversion events to the GDTAction SDK by reflection and mirrors
 * init, register and purchase to the server as AdReportTasks on channel "tencent", with codes "0",
 * "1" and "2". init(Application) has to run before the first onCreate or registerEvent, since it
 * sets the context and reportInfo that the one-time init report sends. activateApp logs START_APP
 * to the SDK but sends no server report. Exceptions from reflection are caught and printed, so a
 * missing SDK drops the event.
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
 * 广点通渠道：通过反射调用 GDTAction 上报转化事件
 */
public class SWGDTActionSDKReflect implements ActionSdk {

    private final String tag = "SWGDTActionSDKReflect";
    /**
     * init swaps this for the application context, which reportPay and reportInitOnce then use.
     */
    private Context context = SWApplication.context;
    private String reportInfo = "";
    /**
     * Checked and set inside the synchronized reportInitOnce, so only the first of onCreate and
     * registerEvent sends the "0" report.
     */
    private boolean initReported = false;

    private synchronized void reportInitOnce() {
        if (initReported) {
            return;
        }
        initReported = true;
        RequestManager.request(new AdReportTask(context, "tencent", "0", reportInfo), null, false);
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
        try {
            Log.i(tag, "activateApp: GDTAction.logAction(START_APP)");
            // Called statically through a null receiver; no server report follows this event.
            Class.forName("com.qq.gdt.action.GDTAction").getDeclaredMethod("logAction", String.class).invoke(null, "START_APP");
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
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
            Log.i(tag, "payEvent: GDTAction.logAction(PURCHASE) , price -> " + price);
            // 金额单位为分，再乘以 SW_GDT_PAY_WEIGHTS
            int value = (int) Math.round(Double.parseDouble(price) * 100) * AppMetaData.getGdtPayWeight(context);
            JSONObject actionParam = new JSONObject().put("value", value);
            Class.forName("com.qq.gdt.action.GDTAction").getDeclaredMethod("logAction", String.class, JSONObject.class)
                    .invoke(null, "PURCHASE", actionParam);
            String reportStr = String.format("GDTAction.logAction(ActionType.PURCHASE, %s);", actionParam.toString());
            RequestManager.request(new AdReportTask(context, "tencent", "2", reportStr), null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Object object) {
        Log.i(tag, "init: call");
        if (object instanceof Application) {
            context = ((Application) object).getApplicationContext();
            String userActionSetId = AppMetaData.getGdtUserActionSetId(context);
            try {
                // Unlike the Baidu variant, the set ID is passed as a string with no parsing.
                Class.forName("com.qq.gdt.action.GDTAction").getDeclaredMethod("init", Context.class, String.class, String.class)
                        .invoke(null, context, userActionSetId, AppMetaData.getGdtAppSecretKey(context));
                // Set only once init returns; the secret key shows only as the word
                // "appSecretKey".
                reportInfo = String.format("GDTAction.init(context, userActionSetId=%s, appSecretKey);", userActionSetId);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registerEvent(Activity activity) {
        // Sends the init report first, so it always goes out before the register report "1".
        reportInitOnce();
        try {
            Log.i(tag, "registerEvent: GDTAction.logAction(REGISTER)");
            // If the SDK class is absent the server report below is skipped too, since both sit in
            // the same try.
            Class.forName("com.qq.gdt.action.GDTAction").getDeclaredMethod("logAction", String.class).invoke(null, "REGISTER");
            RequestManager.request(new AdReportTask(activity.getApplicationContext(), "tencent", "1",
                    "GDTAction.logAction(ActionType.REGISTER);"), null, false);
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
