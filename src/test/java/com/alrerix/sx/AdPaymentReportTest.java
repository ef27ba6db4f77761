package com.alrerix.sx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alrerix.testing.Jobs;
import com.bytedance.applog.AppLog;
import com.veltera.template.MainActivity;
import com.veltera.template.SWStarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Ad attribution of a payment in the default build: with SW_ADSDK_NAME naming the TouTiao wrapper,
 * a paid order, once the order poll finds it paid, reaches the ad SDK as a purchase and is
 * reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPaymentReportTest {

    @Test
    public void aPaidOrderReachesTheTouTiaoSdkAsAPurchase() {
        Jobs.startServer();
        Requests.record();
        Game.meta("SW_ADSDK_NAME", "_SWTouTiaoActionSDK");
        Game.build();
        final SWStarterActivity starter = Jobs.onMain(() -> Robolectric.buildActivity(SWStarterActivity.class).setup().get());
        Jobs.pageCall(starter.getWindow().getDecorView(), "suwanclient:agree?{}");
        final MainActivity game = Game.start().get();
        Game.login(game);
        Game.pay(game);

        // the order poll runs 30 s after the pay page closed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Jobs.await(() -> AppLog.events.stream().anyMatch(e -> e.startsWith("purchase ")));
        assertTrue(AppLog.events.toString(), AppLog.events.contains("purchase {\"content_type\":\"\",\"content_name\":\"\","
                + "\"content_id\":\"\",\"content_num\":1,\"payment_channel\":\"\",\"currency\":\"¥\",\"is_success\":true,\"currency_amount\":6}"));
        // the init, register and pay reports
        Jobs.await(() -> Requests.count("system/adReport") == 3);
    }
}
