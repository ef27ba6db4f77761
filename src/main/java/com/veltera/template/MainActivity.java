/*
 * Hosts a game screen that hands each lifecycle callback it overrides, plus activity results, new
 * intents and permission results, to the SWOutSdk singleton, passing itself as the activity.
 * onCreate sets the layout, forwards onCreate and then runs initSdk, which starts SDK
 * initialization with an InitCallback, registers a LogoutCallback and wires the restart button.
 * setupButtons wires the remaining buttons and builds the role data they report, and loginSdk
 * starts login with a LoginVerifyCallback.
 */
package com.veltera.template;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.mcjl.yyrh.R;
import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sdk.entity.SWInitEntity;
import com.alrerix.sdk.entity.SWRoleEntity;

public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";

    /**
     * Not assigned in this class; setupButtons copies its current value into the role entity, so
     * it must already hold the user id when setupButtons runs or the entity gets null.
     */
    String userId;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SWOutSdk.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initSdk, whose findViewById lookups would return null without this
        // layout and fail on setOnClickListener.
        setContentView(R.layout.notification_action);
        // Forwarded before initSdk so the SDK has received onCreate by the time init is called.
        SWOutSdk.getInstance().onCreate(this);
        initSdk();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SWOutSdk.getInstance().onDestroy(this);
        Log.d("mr_sdk_cn", "MainActivity  onDestroy: ");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the SDK reports its own exit dialog that one is shown; otherwise a local
            // confirm/cancel dialog is built.
            boolean hadSdkExitDialog = SWOutSdk.getInstance().hasExitGameDialog(this);
            if (hadSdkExitDialog) {
                SWOutSdk.getInstance().showExitGameDialog(this);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认退出游戏吗？");
                builder.setTitle("游戏自己的对话框");
                builder.setPositiveButton("确认", new ExitConfirmListener(this));
                builder.setNegativeButton("取消", new DismissDialogListener(this));
                builder.create().show();
            }
            // Returning true consumes the back key in both branches, so the default back handling
            // never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SWOutSdk.getInstance().handleIntent(intent, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SWOutSdk.getInstance().onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The activity is the first argument here, unlike onActivityResult where it comes last.
        SWOutSdk.getInstance().onRequestPermissionsResult(this,requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult: call ...");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SWOutSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SWOutSdk.getInstance().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SWOutSdk.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SWOutSdk.getInstance().onStop(this);
    }

    /**
     * The restart button is wired here, not in setupButtons, so it responds before the other
     * buttons are set up.
     */
    private void initSdk() {
        SWInitEntity initEntity = new SWInitEntity();
        initEntity.setDebug(true);
        SWOutSdk.getInstance().init(this, initEntity, new InitCallback(this));
        SWOutSdk.getInstance().setLogoutListener(this, new LogoutCallback(this));

        Button restartButton = findViewById(R.id.br_floatingTipSubmit);
        restartButton.setOnClickListener(new RestartClickListener(this));
    }

    /**
     * The create and login listeners share one roleEntity instance, so both report identical role
     * data.
     */
    final void setupButtons() {
        Button logoutButton = findViewById(R.id.br_gameBulletinCancel);
        logoutButton.setOnClickListener(new LogoutClickListener(this));

        Button realNameButton = findViewById(R.id.br_itemTrumpetLayout);
        realNameButton.setOnClickListener(new PayClickListener(this, this));

        // Taken once per setupButtons call and stored as decimal millisecond text, so every later
        // press reports the same creation time.
        long roleCreateTime = System.currentTimeMillis();
        SWRoleEntity roleEntity = new SWRoleEntity();
        roleEntity.setRoleId("1111");                            // 角色id
        roleEntity.setRoleName("111");                          // 角色名
        roleEntity.setServerId("1");                              // 服务器id
        roleEntity.setServerName("1");                            // 服务器名
        roleEntity.setRoleLevel("1");                             // 角色等级
        roleEntity.setVipLevel("1");                              // VIP等级
        roleEntity.setUserId(userId);                              // 用户id
        roleEntity.setPower("1");                                 // 战力
        roleEntity.setCurrency("100");
        roleEntity.setBalance("1000");                         // 角色余额
        roleEntity.setRoleCreateTime(roleCreateTime + "");
        Button roleCreateButton = findViewById(R.id.br_phoneLoginProtocol);
        roleCreateButton.setOnClickListener(new RoleCreateClickListener(this, this, roleEntity));

        Button roleLoginButton = findViewById(R.id.br_phoneLoginRegister);
        roleLoginButton.setOnClickListener(new RoleLoginClickListener(this, roleEntity, this));

        View exitGameButton = findViewById(R.id.br_bindPhoneTipSubmit);
        exitGameButton.setOnClickListener(new ExitGameClickListener(this));
    }

    /**
     * The given activity drives the login UI, while the result callback is always bound to this
     * MainActivity.
     */
    final void loginSdk(Activity activity) {
        SWOutSdk.getInstance().login(activity, new LoginVerifyCallback(this));
    }
}
