package com.alrerix.sx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alrerix.testing.Jobs;
import com.kwai.monitor.log.TurboAgent;
import com.veltera.template.MainActivity;
import com.veltera.template.SWStarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Ad attribution of a payment in the default build: with SW_ADSDK_NAME naming the KuaiShou wrapper,
 * which the game's activity hooks start, a paid order, once the order poll finds it paid, reaches
 * the ad SDK as a pay event and is reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPaymentReportTest {

    @Test
    public void aPaidOrderReachesTheKuaiShouSdkAsAPayEvent() {
        Jobs.startServer();
        Requests.record();
        Jobs.meta("SW_ADSDK_NAME", "_SWKuaiShouActionSDK");
        Game.build();
        final SWStarterActivity starter = Jobs.onMain(() -> Robolectric.buildActivity(SWStarterActivity.class).setup().get());
        Jobs.pageCall(starter.getWindow().getDecorView(), "suwanclient:agree?{}");
        final MainActivity game = Game.start().get();
        assertTrue(TurboAgent.events.toString(), TurboAgent.events.contains("active"));
        Game.login(game);
        Game.pay(game);

        // the order poll runs 30 s after the pay page closed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Jobs.await(() -> TurboAgent.events.contains("pay 6.0"));
        // the init, register and pay reports
        Jobs.await(() -> Requests.count("system/adReport") == 3);
    }
}
