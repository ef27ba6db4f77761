package com.alrerix.sx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alrerix.testing.Jobs;
import com.cy.cpssdk.CyCpsSdk;
import com.mcjl.yyrh.R;
import com.veltera.template.MainActivity;
import com.veltera.template.SWStarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * CPS in the default build: SW_CPS_SDK names the Cy wrapper, which the game's start attaches and
 * creates; the login, the role buttons and an order placed on the pay page reach the CPS SDK,
 * and the wrapper reports login and order to the server; the paid order reaches its pay log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CpsReportTest {

    @Test
    public void loginRolesAndOrdersReachTheCpsSdkAndAreReported() {
        Jobs.startServer();
        Requests.record();
        Jobs.meta("SW_CPS_SDK", "com.alrerix.clogic.in.helper.plugin.cps.cy.SWCyCpsSdkImp");
        Game.build();
        final SWStarterActivity starter = Jobs.onMain(() -> Robolectric.buildActivity(SWStarterActivity.class).setup().get());
        Jobs.pageCall(starter.getWindow().getDecorView(), "suwanclient:agree?{}");
        final MainActivity game = Game.start().get();
        assertEquals(starter.getApplicationContext(), CyCpsSdk.appContext);
        assertEquals(game, CyCpsSdk.activity);

        Game.login(game);
        Jobs.onMain(() -> game.findViewById(R.id.br_phoneLoginProtocol).performClick());
        Jobs.onMain(() -> game.findViewById(R.id.br_phoneLoginRegister).performClick());
        String cno = Game.pay(game);

        List<String> logs = CyCpsSdk.logs;
        assertEquals(4, logs.size());
        assertEquals("login openId=10001", logs.get(0));
        assertTrue(logs.get(1), logs.get(1).startsWith("game type=3 openId=10001 playerId=1111 playerName=111 serverId=1"));
        assertTrue(logs.get(2), logs.get(2).startsWith("game type=2 openId=10001 playerId=1111"));
        assertTrue(logs.get(3), logs.get(3).startsWith(
                "order orderId=" + cno + " amount=6 payType=2 openId=10001 goodsId=com.xqx.001 goodsName=60钻石 playerId=555555"));
        // login (3) and order (4) reports
        Jobs.await(() -> Requests.count("system/adReport") == 2);
        // the order poll, 30 s after the page closed, finds it paid: the pay log, in whole yuan
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Jobs.await(() -> logs.size() == 5);
        assertTrue(logs.get(4), logs.get(4).startsWith("pay orderId=" + cno + " amount=6 "));
    }
}
