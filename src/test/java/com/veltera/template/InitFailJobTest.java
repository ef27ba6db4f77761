package com.veltera.template;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 2, failing: the channel turns init down (no app id), and the game's onFail hears of it. */
@RunWith(RobolectricTestRunner.class)
public class InitFailJobTest {

    @Test
    public void aFailedChannelInitReachesTheGamesOnFail() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("SW_SX_APP_ID", "");
        final MainActivity game = DemoGame.open().get();
        Jobs.await(() -> ShadowToast.showedToast("初始化失败 == 初始化失败：code= 103 _ msg=appid is empty"));
        assertFalse(game.findViewById(R.id.br_gameBulletinCancel).hasOnClickListeners());
    }
}
