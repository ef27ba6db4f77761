/*
 * Runs the rewarded-ad path end to end with SW_AD_SDK naming the TopOn plugin. The game starts and
 * waits until the init's ad params have set the ATSDK app id, then plays slots. Before login, an
 * unknown slot is refused with a toast. After login, a configured slot yields five callback events
 * in order. With no active network, two plays fail and each failure sends one time point report,
 * read back from the SDK's debug log.
 */
package com.alrerix.sx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.testing.Jobs;
import com.anythink.core.api.ATSDK;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Rewarded ads in the default build: the slot list comes with the init's ad params, the plugin
 * SW_AD_SDK names plays the slot, and the game's IAdCallback hears each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedAdTest {

    /**
     * Records each IAdCallback event as its name and slot id in arrival order, so a test can
     * compare the whole sequence with one list. DefaultAdPluginTest reuses it to check that
     * nothing arrives.
     */
    static class Heard implements IAdCallback {
        final List<String> events = new ArrayList<>();

        public void onAdLoaded(String id) {
            events.add("loaded " + id);
        }

        public void onAdPlayStart(String id) {
            events.add("start " + id);
        }

        public void onAdPlayEnd(String id) {
            events.add("end " + id);
        }

        public void onAdReward(String id) {
            events.add("reward " + id);
        }

        public void onAdClicked(String id) {
            events.add("clicked " + id);
        }

        public void onAdClosed(String id) {
            events.add("closed " + id);
        }

        public void onAdFailed(String id, String error) {
            events.add("failed " + id + " " + error);
        }
    }

    @Test
    public void theTopOnPluginPlaysAConfiguredSlotToItsReward() {
        Jobs.startServer();
        // Set before Game.build, since the meta-data must be in place when the app starts.
        Jobs.meta("SW_AD_SDK", "com.alrerix.sx.topon.TopOnRewardAd");
        Game.build();
        final MainActivity game = Game.start().get();
        // the ad params of game 1001: app a1001, slot ad100101 rewarded, network placement "reward"
        Jobs.await(() -> "a1001".equals(ATSDK.appId));
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().playAd(game, "ad9");
            return null;
        });
        // ad9 is not in game 1001's slot list, so playAd stops at a toast naming the id; this
        // happens even before login.
        assertEquals("(ad9)该广告位id未配置，请与运营确认该广告位id是否有误!", ShadowToast.getTextOfLatestToast());

        Game.login(game);
        Heard heard = new Heard();
        SWOutSdk.getInstance().setAdCallback(heard);

        Jobs.onMain(() -> {
            SWOutSdk.getInstance().playAd(game, "ad100101");
            return null;
        });
        Jobs.await(() -> heard.events.size() == 5);
        assertEquals(Arrays.asList("loaded ad100101", "start ad100101", "end ad100101", "reward ad100101", "closed ad100101"),
                heard.events);
        // The plugin hands the network its own placement from the ad params, here "reward", not
        // the SDK slot id ad100101.
        assertEquals("reward", ATRewardVideoAd.lastPlacementId);

        heard.events.clear();
        ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the following plays fail with the network error.
        shadowOf(network).setActiveNetworkInfo(null);
        for (int i = 0; i < 2; i++) {
            Jobs.onMain(() -> {
                SWOutSdk.getInstance().playAd(game, "ad100101");
                return null;
            });
        }
        // Two plays offline: the test expects two events in all and checks that the second is the
        // network failure with its code and description.
        Jobs.await(() -> heard.events.size() == 2);
        assertEquals("failed ad100101 code:[ 2001 ]desc:[ Network error ]", heard.events.get(1));
        // each failure's time point report names the user once
        Jobs.await(() -> timePoints().size() == 2);
        for (String point : timePoints()) {
            // Splitting on the user id gives 2 pieces when it occurs exactly once, not at the end.
            // For example, "a_userId=10001&b" splits into "a" and "&b", while a second occurrence
            // would give 3.
            assertEquals(point, 2, point.split("_userId=10001").length);
        }
    }

    /** The time point requests, as the SDK's debug log shows each request it sends. */
    private static List<String> timePoints() {
        // Keeps every message logged under the sw_sdk_cn tag that contains ac=timePoint, in log
        // order.
        return ShadowLog.getLogsForTag("sw_sdk_cn").stream().map(log -> log.msg)
                .filter(msg -> msg.contains("ac=timePoint")).collect(Collectors.toList());
    }
}
