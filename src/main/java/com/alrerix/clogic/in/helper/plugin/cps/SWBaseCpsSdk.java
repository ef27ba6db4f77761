/*
 * Declares cps sdk calls for lifecycle forwarding, init, register, login, payment and role data
 * reporting. It mirrors CpsSdkContract, with two differences. Its application hook is named
 * onCreate(Object), and it has no payWithExtras or createOrder. SWCpsImpLoader works with
 * CpsSdkContract, not with this interface.
 */
package com.alrerix.clogic.in.helper.plugin.cps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrerix.clogic.out.SWPay;
import com.alrerix.sdk.entity.SWRoleEntity;

/**
 * cps sdk api
 */
public interface SWBaseCpsSdk {

    /**
     * Overloads onCreate(Activity, Bundle). The single Object parameter keeps the two variants
     * distinct when they are called.
     */
    void onCreate(Object obj);

    void attachBaseContext(Object obj, Context context);

    void init(Activity act);

    void register(Activity act);

    void login(Activity act);

    void pay(Context context, SWPay pay, String appServerId, String serverName);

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

    void sendRoleLoginData(Activity act, SWRoleEntity roleEntity);

    void sendRoleCreateData(Activity act, SWRoleEntity roleEntity);

    void sendRoleLevelUpdateData(Activity context, SWRoleEntity roleEntity);
}
