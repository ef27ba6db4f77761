/*
 * Logs in through the button twice, once cancelled by the channel and once accepted, then asks
 * SWOutSdk for a login directly to inspect the ResponseLoginData a game gets. It then switches the
 * channel account and expects a different server user, and sends a forged token straight through
 * RequestManager to read the refusal message from the error Bundle.
 */
package com.veltera.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.sx.login.LoginUrlBuilder;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;
import com.sboran.game.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The log-in button, through the channel stand-in and fusionLogin, to the game's user. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void loginHandsTheServersUserToTheGameAndACancelReturnsNothing() {
        final MainActivity game = DemoGame.start();
        // The first click after this is cancelled, which the toast and the still-null userId below
        // confirm; the next click logs in normally.
        SdkManager.defaultSDK().cancelNextLogin();
        DemoGame.click(game, R.id.br_floatingTipSubmit);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertNull(game.userId);

        DemoGame.click(game, R.id.br_floatingTipSubmit);
        // Login answers arrive asynchronously, so the test polls until userId is set rather than
        // checking right after the click.
        Jobs.await(() -> game.userId != null);
        assertEquals("SDK登录验证成功", ShadowToast.getTextOfLatestToast());

        // what a game's login callback gets: the server's user, signed
        final ResponseLoginData[] got = new ResponseLoginData[1];
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().login(game, new SWCallback<ResponseLoginData>() {
                public void onSuccess(ResponseLoginData data) {
                    got[0] = data;
                }

                public void onFail(SWError error) {
                }
            });
            return null;
        });
        Jobs.await(() -> got[0] != null);
        // the same channel account, a new channel token: the same server user
        assertEquals(game.userId, got[0].getUid());
        // The server numbers its users from 10001 upward (10001 plus the count of users), so a uid
        // is "1" followed by four digits.
        assertTrue(got[0].getUid(), got[0].getUid().matches("1\\d{4}"));
        // vsign is 32 lowercase hex characters, the length of an MD5 hex digest.
        assertTrue(got[0].getVsign(), got[0].getVsign().matches("[0-9a-f]{32}"));
        // Ten digits because the server sends time in seconds (milliseconds divided by 1000).
        assertTrue(got[0].getTime(), got[0].getTime().matches("\\d{10}"));
        // No real-name data has been sent, so the user's age is still its default of 0.
        assertEquals("0", got[0].getAge());

        // a switched channel account is another server user
        final String first = game.userId;
        Jobs.onMain(() -> {
            SdkManager.defaultSDK().fireSwitchAccount();
            return null;
        });
        // The switch triggers a new login in the background, so the test waits until userId
        // differs from the first one.
        Jobs.await(() -> !first.equals(game.userId));

        // a token the channel never gave is refused
        final Bundle[] refused = new Bundle[1];
        Jobs.onMain(() -> {
            RequestManager.request(new LoginUrlBuilder(game, "forged", "forged"), new ICallback<String>() {
                public void onPositive(String data) {
                }

                public void onNegative(Bundle bundle) {
                    refused[0] = bundle;
                }
            });
            return null;
        });
        Jobs.await(() -> refused[0] != null);
        // This is the text the server returns when it refuses a login token.
        assertEquals("登录已失效，请重新登录", refused[0].getString(RequestManager.KEY_ERROR_MESSAGE));
    }
}
