/*
 * No-op CpsSdkContract that SWCpsImpLoader uses when SW_CPS_SDK is not set. Every method only
 * writes a debug log under a fixed tag. The payment, order and role methods append the argument's
 * toString to the message, so they need a non-null pay or role entity. The other methods ignore
 * their arguments.
 */
package com.alrerix.clogic.in.helper.plugin.cps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.SWPay;
import com.alrerix.sdk.entity.SWRoleEntity;

/**
 * 空实现的cps sdk
 */

public class SWEmptyCpsSdkImp implements CpsSdkContract {

    private final String tag = "SWEmptyCpsSdkImp";

    @Override
    public void applicationOnCreate(Object obj) {
        Log.d(tag, "Application onCreate: ");
    }

    @Override
    public void attachBaseContext(Object obj, Context context) {
        Log.d(tag, "Application attachBaseContext: ");
    }

    @Override
    public void init(Activity act) {
        Log.d(tag, "init: ");
    }

    @Override
    public void register(Activity act) {
        Log.d(tag, "register: ");
    }

    @Override
    public void login(Activity act) {
        Log.d(tag, "login: ");
    }

    @Override
    public void pay(Context context,SWPay pay, String appServerId, String serverName) {
        // A null pay throws NullPointerException here, since toString is called on it.
        Log.d(tag, "pay: " + pay.toString());
    }

    @Override
    public void payWithExtras(Context context, SWPay pay, String appServerId, String serverName, String extras) {
        // Logs with the same "pay:" prefix as pay, so the two calls look alike in the log, and
        // extras is not logged.
        Log.d(tag, "pay: " + pay.toString());
    }

    @Override
    public void createOrder(Context context,SWPay pay, String appServerId, String serverName, String extras) {
        Log.d(tag, "order: " + pay.toString());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the fact of the call is logged; the request code, result code and intent are not.
        Log.d(tag, "onActivityResult: ");
    }

    @Override
    public void onPause(Activity act) {
        Log.d(tag, "onPause: ");
    }

    @Override
    public void onResume(Activity act) {
        Log.d(tag, "onResume: ");
    }

    @Override
    public void onCreate(Activity act, Bundle bundle) {
        Log.d(tag, "onCreate: ");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(tag, "onNewIntent: ");
    }

    @Override
    public void onStart(Activity act) {
        Log.d(tag, "onStart: ");
    }

    @Override
    public void onRestart(Activity act) {
        Log.d(tag, "onRestart: ");
    }

    @Override
    public void onStop(Activity act) {
        Log.d(tag, "onStop: ");
    }

    @Override
    public void onDestroy(Activity act) {
        Log.d(tag, "onDestroy: ");
    }

    @Override
    public void onBackPressed(Activity act) {
        Log.d(tag, "onBackPressed: ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permissions and grant results are not logged.
        Log.d(tag, "onRequestPermissionsResult: ");
    }

    @Override
    public void sendRoleLoginData(Activity act, SWRoleEntity roleEntity) {
        // A null roleEntity throws NullPointerException here, and the same holds for the two role
        // methods below.
        Log.d(tag, "sendRoleLoginData: " + roleEntity.toString());
    }

    @Override
    public void sendRoleCreateData(Activity act, SWRoleEntity roleEntity) {
        Log.d(tag, "sendRoleCreateData: " + roleEntity.toString());
    }

    @Override
    public void sendRoleLevelUpdateData(Activity context, SWRoleEntity roleEntity) {
        Log.d(tag, "sendRoleLevelUpdateData: " + roleEntity.toString());
    }
}
