/*
 * Runs one game, started with the plain game id and the float icon turned off by meta-data,
 * through three SDK service entries: the mini-game via openGame, customer service, and the QQ
 * group. Each entry is called on the main thread. Its outcome is read either from the callback
 * strings collected in results or from the next intent the activity started, which nextStarted
 * takes.
 */
package com.alrerix.cbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alrerix.clogic.in.sdknet.opengame.SWGameActivity;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sx.floatview.FloatIconManager;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceJobsTest {

    @Test
    public void theMiniGameOpensOnceForAKnownUserAndCustomerServiceAndQqGroupOpenTheirLinks() {
        // SW_SHOW_FLOAT_VIEW set to "_false" is the meta-data that keeps the icon off after the
        // login below.
        final MainActivity game = DefaultGame.start(false, "SW_GAME_ID", DefaultGame.PLAIN_GAME, "SW_SHOW_FLOAT_VIEW", "_false");
        // the mini-game: not open to a user the server doesn't know
        final SWRoleEntity role = new SWRoleEntity();
        role.setRoleId("1111");
        List<String> results = new CopyOnWriteArrayList<>();
        // roleIdExists false is the unknown-user case, so the callback fails and nothing is
        // started.
        openGame(game, role, false, results);
        Jobs.await(() -> results.size() == 1);
        assertEquals("onFail 不开启小游戏3", results.get(0));
        // logged in (the float icon stays off, as the meta-data says)
        DefaultGame.login(game);
        assertFalse(FloatIconManager.isFloatIconShowing());
        // no WeCom link set up: the service QQ's chat
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().openCustomerService(game);
            return null;
        });
        // Customer service without a WeCom link starts a QQ chat intent with the service number.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=8001002", nextStarted(game).getDataString());
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().joinQQGroup(game);
            return null;
        });
        String group = nextStarted(game).getDataString();
        // The group link carries a URL-encoded k parameter of 32 lowercase hex digits; %26k%3D is
        // "&k=" encoded.
        assertTrue(group, group.matches("mqqopensdkapi://bizAgent/qm/qr\\?url=.*%26k%3D[0-9a-f]{32}"));
        // the mini-game is open to a known user, and its screen shows once
        openGame(game, role, true, results);
        // The known user's open starts SWGameActivity, and its success is the second result, after
        // the earlier failure.
        assertEquals(SWGameActivity.class.getName(), nextStarted(game).getComponent().getClassName());
        assertEquals("onSuccess", results.get(1));
        // A second open for the same role starts no activity and adds no result, so results stays
        // at two.
        openGame(game, role, true, results);
        Jobs.await(() -> true);
        assertNull(shadowOf(game).peekNextStartedActivity());
        assertEquals(2, results.size());
    }

    /**
     * Waits for a started intent and takes it off the shadow's queue, so each call sees only the
     * next start.
     */
    private static Intent nextStarted(MainActivity game) {
        Jobs.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        return shadowOf(game).getNextStartedActivity();
    }

    /**
     * Records each callback as a string, "onSuccess" or "onFail " plus the error message, in the
     * order they arrive.
     */
    private static void openGame(MainActivity game, SWRoleEntity role, boolean roleIdExists, List<String> results) {
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().openGame(game, role, roleIdExists, new SWCallback<Bundle>() {
                @Override
                public void onSuccess(Bundle bundle) {
                    results.add("onSuccess");
                }

                @Override
                public void onFail(SWError error) {
                    results.add("onFail " + error.getMsg());
                }
            });
            return null;
        });
    }
}
