package com.veltera.template;

import static org.junit.Assert.assertFalse;

import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Init failing: the channel turns it down (no app id), and the game's onFail hears of it. */
@RunWith(RobolectricTestRunner.class)
public class InitFailJobTest {

    @Test
    public void aFailedChannelInitReachesTheGamesOnFail() {
        Jobs.meta("SW_SX_APP_ID", "");
        final MainActivity game = DemoGame.open().get();
        Jobs.await(() -> ShadowToast.showedToast("初始化失败 == 初始化失败：code= 103 _ msg=appid is empty"));
        assertFalse(game.findViewById(R.id.br_gameBulletinCancel).hasOnClickListeners());
    }
}
