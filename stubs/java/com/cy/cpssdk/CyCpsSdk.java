/*
 * Stand-in for the CPS SDK (com.cy.cpssdk.CyCpsSdk), which SWCyCpsSdkImp drives by name. It keeps
 * the logs it is sent (login, role, order and pay, each as a line of its fields) for a test to
 * read, and answers each one as the real SDK would: code 0, or a failure when the application
 * never started it (appCreate).
 */
package com.cy.cpssdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cy.cpssdk.bean.CyCpsSdkGameLogBean;
import com.cy.cpssdk.bean.CyCpsSdkPayLogBean;
import com.cy.cpssdk.bean.HttpResBean;
import com.cy.cpssdk.utils.CyCpsSdkCallbackListener;

import java.util.ArrayList;
import java.util.List;

public final class CyCpsSdk {
    public static Context appContext;
    public static Activity activity;
    public static final List<String> logs = new ArrayList<>();

    private CyCpsSdk() {
    }

    public static void appCreate(Context context) {
        appContext = context;
    }

    public static void activityCreate(Activity activity) {
        CyCpsSdk.activity = activity;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void loginLog(String openId, CyCpsSdkCallbackListener listener) {
        log("login openId=" + openId, listener);
    }

    public static void gameLog(CyCpsSdkGameLogBean bean, CyCpsSdkCallbackListener listener) {
        log("game " + bean, listener);
    }

    public static void orderLog(CyCpsSdkPayLogBean bean, CyCpsSdkCallbackListener listener) {
        log("order " + bean, listener);
    }

    public static void payLog(CyCpsSdkPayLogBean bean, CyCpsSdkCallbackListener listener) {
        log("pay " + bean, listener);
    }

    private static synchronized void log(String line, CyCpsSdkCallbackListener listener) {
        logs.add(line);
        listener.onResult(appContext == null ? new HttpResBean(-1, "sdk not created") : new HttpResBean(0, "ok"));
    }
}
