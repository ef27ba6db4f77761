/*
 * Declares what a dispatcher forwards to the SDK serving the build: the operations, which report
 * results through ICallback, and the host activity's lifecycle, result and permission hooks.
 * AlreRix implements it through SdkApi, which adds onRestart.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;

/**
 * The calls a dispatcher hands on to the SDK that serves the build.
 */
public interface ISdkMethodInvoke {
    /**
     * In AlreRix, success arrives only after the init, policy and permission steps; a failure
     * bundle ends the chain.
     */
    void init(Activity activity, ICallback<Void> callback);

    void h5Init(Activity activity, ICallback<Bundle> callback);

    void login(Activity activity, ICallback<SWUser> callback);

    void logout(Context context, ICallback<Void> callback);

    void setLogoutCallback(Context context, ICallback<Void> callback);

    void pay(Activity activity, SWPay pay);

    void sendRole(Activity activity, SWRole role);

    void getRealNameInfo(Activity activity, ICallback<Bundle> callback);

    void openUserCenter(Activity activity);

    void openCustomerService(Activity activity);

    /**
     * True when the SDK shows its own exit dialog in exit, as AlreRix does.
     */
    boolean hasExitGameDialog(Activity activity);

    void exit(Activity activity);

    /**
     * In AlreRix, a false value makes init skip the permission prompts.
     */
    boolean needRequirePermission();

    void setNeedRequirePermission(boolean needRequirePermission);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Must be forwarded from the host activity, or AlreRix's init waits on the permission flow
     * without end.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed(Activity activity);
}
