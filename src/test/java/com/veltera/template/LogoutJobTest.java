package com.veltera.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;
import com.sboran.game.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The log-out button logs out through the channel and clears the SDK's user; the channel's
 * own logout and account switch reach the game's logout listener; each leads to log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Test
    public void logoutsThroughTheButtonOrTheChannelLeadToLoginAgain() {
        final MainActivity game = DemoGame.startLoggedIn();
        SWUser user = Jobs.onMain(() -> {
            game.findViewById(R.id.br_gameBulletinCancel).performClick();
            return SdkSession.getInstance().getUser();
        });
        assertNull(user);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        Jobs.await(() -> "SDK登录验证成功".equals(ShadowToast.getTextOfLatestToast()));

        for (final Runnable channelEvent : new Runnable[]{SdkManager.defaultSDK()::fireLogout, SdkManager.defaultSDK()::fireSwitchAccount}) {
            assertNull(Jobs.onMain(() -> {
                channelEvent.run();
                return SdkSession.getInstance().getUser();
            }));
            assertEquals("退出登录回调成功", ShadowToast.getTextOfLatestToast());
            Jobs.await(() -> "SDK登录验证成功".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
