/*
 * Runs the web login page's bridge end to end. copyClick fills the clipboard, and openUrl and
 * openQQ each start a view intent that is read back at once. isNewAccountLogin is sent twice with
 * the same account: the first sets the register report flag, the second is only logged as already
 * reported. registerLoginCallback then hands the user to the game, saves the account and finishes
 * the page.
 */
package com.alrerix.clogic.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.sx.activate.ActivateFlagUtil;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebLoginTest {

    @Test
    public void theLoginPageRegistersOnceSavesTheAccountAndHandsTheUserToTheGame() throws JSONException {
        MainActivity game = Accounts.startGame();
        Accounts.Result<ResponseLoginData> login = Accounts.login(game);
        final SdkNetActivity page = Accounts.nextPage(game);
        View root = page.getWindow().getDecorView();

        // what the page hands over to the phone: copied text, a web link, a QQ chat
        Jobs.pageCall(root, "suwanclient:copyClick?{\"content\":\"sx20001\",\"toastMsg\":\"已复制\"}");
        // Read straight after the call with no wait, so this relies on copyClick acting before
        // pageCall returns.
        assertEquals("sx20001", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        Jobs.pageCall(root, "suwanclient:openUrl?{\"url\":\"https://legal.example/UserAgreement.html\"}");
        assertEquals("https://legal.example/UserAgreement.html", shadowOf(page).getNextStartedActivity().getDataString());
        Jobs.pageCall(root, "suwanclient:openQQ?{\"qqUrl\":\"mqqwpa://im/chat?chat_type=wpa&uin=8001001\"}");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=8001001", shadowOf(page).getNextStartedActivity().getDataString());

        // a new account: reported once however often the page says so, then logged in
        String account = "{\"rid\":\"20001\",\"username\":\"sx20001\",\"token\":\"t20001\",\"isnew\":\"1\",\"password\":\"pw\\\"1\","
                + "\"adult\":1,\"age\":\"20\",\"time\":\"1700000000\",\"vsign\":\"v20001\"}";
        Jobs.pageCall(root, "suwanclient:isNewAccountLogin?" + account);
        Jobs.await(() -> "1001200120001".equals(ActivateFlagUtil.getRegisterReportFlag2(page)));
        Jobs.pageCall(root, "suwanclient:isNewAccountLogin?" + account);
        assertTrue(ShadowLog.getLogsForTag("sdknet-test").stream().anyMatch(l -> l.msg.equals("this account had registerReport")));
        // an account saved before, whose name holds this one's
        PrefsStore.putString2(page, "SW_saving_accounts", "[{\"username\":\"sx200010\",\"token\":\"t200010\",\"autoLogin\":\"true\"}]");
        Jobs.pageCall(root, "suwanclient:registerLoginCallback?" + account);
        Jobs.await(() -> login.value != null);
        assertEquals("20001", login.value.getUid());
        assertEquals("sx20001", login.value.getUsername());
        JSONArray saved = new JSONArray(PrefsStore.getString(page, "SW_saving_accounts"));
        assertEquals("sx20001", saved.getJSONObject(1).getString("username"));
        assertEquals("pw\"1", saved.getJSONObject(1).getString("password"));
        Jobs.await(page::isFinishing);
    }
}
