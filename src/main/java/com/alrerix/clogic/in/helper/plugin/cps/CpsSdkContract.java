/*
 * Defines the calls a cps platform sdk adapter must handle: application and activity lifecycle
 * forwarding, init, register, login, payment and order creation, and role login, creation and
 * level-up reporting. SWCpsImpLoader creates the configured implementation of this interface, and
 * SWEmptyCpsSdkImp is the fallback that only logs.
 */
package com.alrerix.clogic.in.helper.plugin.cps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrerix.clogic.out.SWPay;
import com.alrerix.sdk.entity.SWRoleEntity;

/**
 * cps平台对应的sdk的同一api
 */
public interface CpsSdkContract {
    /*********
     * 生命周期
     **********/
    void applicationOnCreate(Object obj);

    void attachBaseContext(Object obj, Context context);

    void init(Activity act);

    void register(Activity act);

    void login(Activity act);

    void pay(Context context, SWPay pay, String appServerId, String serverName);

    /**
     * Takes the arguments of pay plus an extras string that is passed through to the
     * implementation.
     */
    void payWithExtras(Context context, SWPay pay, String appServerId, String serverName, String extras);

    /**
     * Takes the same arguments as payWithExtras; the interface does not define how creating an
     * order differs from paying with extras.
     */
    void createOrder(Context context, SWPay pay, String appServerId, String serverName, String extras);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPause(Activity act);

    void onResume(Activity act);

    void onCreate(Activity act, Bundle bundle);

    void onNewIntent(Intent intent);

    void onStart(Activity act);

    void onRestart(Activity act);

    void onStop(Activity act);

    void onDestroy(Activity act);

    void onBackPressed(Activity act);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /*******
     * 数据上报
     * ******/

    void sendRoleLoginData(Activity act, SWRoleEntity roleEntity);

    void sendRoleCreateData(Activity act, SWRoleEntity roleEntity);

    void sendRoleLevelUpdateData(Activity context, SWRoleEntity roleEntity);
}
