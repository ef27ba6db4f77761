/*
 * Shows the login choosing between the web page and the phone token by the SIM. With no carrier
 * SIM, Accounts.login leads to the swLogin page. After carrierSim(true), a second login succeeds
 * with no page and returns the server's phone account. The one-key holder is checked to be
 * cpclsnnn first.
 */
package com.alrerix.clogic.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.onekey.ShanYanSdkHolder;
import com.alrerix.sx.onekey.cpclsnnn;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneKeyLoginTest {

    @Test
    public void withoutACarrierSimTheWebLoginOpensWithOneThePhoneTokenLogsIn() {
        MainActivity game = Accounts.startGame();
        assertTrue(ShanYanSdkHolder.getInstance() instanceof cpclsnnn);
        // This first result is dropped; only the page it opens is checked, and that page is left
        // open.
        Accounts.login(game);
        assertTrue(Accounts.url(Accounts.nextPage(game)).contains("type=swLogin"));

        Accounts.carrierSim(true);
        Accounts.Result<ResponseLoginData> login = Accounts.login(game);
        Jobs.await(() -> login.value != null);
        // the server's account for that phone (flashLogin), kept for the next quick login
        assertEquals("sx10001", login.value.getUsername());
        assertEquals("sx10001", PrefsStore.getString(game, "SwFlashLoginName"));
    }
}
