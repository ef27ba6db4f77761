/*
 * Stand-in for the one-key phone login SDK (ShanYan, com.chuanglan.shanyan_sdk), which can't be had
 * here. com.alrerix.sx.onekey.cpclsnnn reaches it only by reflection; this has only the calls it
 * makes, and answers each at once, on the caller's thread, through the listener it was given:
 *   init           1022 ok
 *   getPhoneInfo   1022 ok, 1023 no carrier SIM
 *   openLoginAuth  1000 page open, then (as if the user tapped login) the login listener gets
 *                  1000 with {"token":...} made here from the app id; 1023 when there is no carrier SIM
 * The real SDK asks a Chinese carrier (MCC 460) for the phone number, so it needs that carrier's SIM:
 * here one is a test's own call (Robolectric's ShadowTelephonyManager.setSimOperator("46001")).
 * Theme and closing the page do nothing.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private Context context;
    private String appId;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        listener.getInitStatus(1022, "{\"message\":\"初始化成功\"}");
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(carrierSim() ? 1022 : 1023, carrierSim() ? "{\"message\":\"预取号成功\"}" : "{\"message\":\"非运营商SIM卡\"}");
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
    }

    public void openLoginAuth(boolean finish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (!carrierSim()) {
            openListener.getOpenLoginAuthStatus(1023, "{\"message\":\"非运营商SIM卡\"}");
            return;
        }
        openListener.getOpenLoginAuthStatus(1000, "{\"message\":\"授权页拉起成功\"}");
        loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"tk-" + appId + "\"}");
    }

    public void finishAuthActivity() {
    }

    private boolean carrierSim() {
        String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        return operator != null && operator.startsWith("460");
    }
}
