package com.veltera.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;
import com.sboran.game.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the log-in button, through the channel stand-in and fusionLogin, to the game's user. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void loginHandsTheServersUserToTheGameAndACancelReturnsNothing() {
        final MainActivity game = DemoGame.start();
        SdkManager.defaultSDK().cancelNextLogin();
        DemoGame.click(game, R.id.br_floatingTipSubmit);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertNull(game.userId);

        DemoGame.click(game, R.id.br_floatingTipSubmit);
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
        assertTrue(got[0].getUid(), got[0].getUid().matches("1\\d{4}"));
        assertTrue(got[0].getVsign(), got[0].getVsign().matches("[0-9a-f]{32}"));
        assertTrue(got[0].getTime(), got[0].getTime().matches("\\d{10}"));
        assertEquals("0", got[0].getAge());
    }
}
