/*
 * Checks the saved-token quick login. A first one-key login saves the account. With the SIM then
 * removed, the next login shows a LoginDialog which, left alone, logs the same uid in as an
 * existing account (isNew "0"). A third login's LoginDialog, tapped on 切换账号 (switch account), goes
 * to the swLogin page instead.
 */
package com.alrerix.clogic.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.sx.dialog2.LoginDialog;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickLoginTest {

    @Test
    public void theSavedTokenLogsInAfterTheDialogsTimerUnlessTheUserSwitchesAccount() {
        MainActivity game = Accounts.startGame();
        Accounts.carrierSim(true);
        Accounts.Result<ResponseLoginData> first = Accounts.login(game);
        Jobs.await(() -> first.value != null);
        // Without a carrier SIM the next login doesn't take the one-key path again, as
        // OneKeyLoginTest shows.
        Accounts.carrierSim(false);

        Accounts.Result<ResponseLoginData> quick = Accounts.login(game);
        Accounts.next(LoginDialog.class, 0);
        // the dialog's timer, then the token login's delayed posts: the main looper's clock moves
        Jobs.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return quick.value != null;
        });
        assertEquals(first.value.getUid(), quick.value.getUid());
        assertEquals("0", quick.value.getIsNew());

        Accounts.login(game);
        // Index 1, because the dialog from the second login is LoginDialog number 0.
        LoginDialog dialog = Accounts.next(LoginDialog.class, 1);
        Accounts.click(Accounts.find(dialog.getWindow().getDecorView(), TextView.class, "切换账号"));
        assertTrue(Accounts.url(Accounts.nextPage(game)).contains("type=swLogin"));
    }
}
