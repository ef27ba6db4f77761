/*
 * Logs in and taps the pay button three times. The first two taps must reach the channel's pay as
 * separate orders. The third tap is flagged for the pay center, so the game opens SdkNetActivity,
 * and the test builds that page to read the URL its WebView loaded. Last, a direct pay with an
 * empty SWPayEntity must be refused with the missing product id toast.
 */
package com.veltera.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.sdk.entity.SWPayEntity;
import com.alrerix.stub.server.StubServer;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;
import com.sboran.game.sdk.SdkManager;
import com.sboran.game.sdk.platform.PayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay button: product check, fusion order, then the channel's pay or the pay center
 * page as the order's answer says; a second pay goes through too; an empty product id is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    @Test
    public void payOrdersThenPaysThroughTheChannelOrThePayCenter() {
        final MainActivity game = DemoGame.startLoggedIn();
        DemoGame.click(game, R.id.br_itemTrumpetLayout);
        Jobs.await(() -> SdkManager.defaultSDK().getLastPay() != null);
        final PayData first = SdkManager.defaultSDK().getLastPay();
        assertEquals(6, first.getMoney());
        // The server names fusion orders "SX" plus the date and a five-digit counter, so this
        // shows the channel's extInfo carries the fusion order number.
        assertTrue(first.getExtInfo(), first.getExtInfo().startsWith("SX"));

        DemoGame.click(game, R.id.br_itemTrumpetLayout);
        // This compares by identity: a new PayData object means the second pay arrived.
        Jobs.await(() -> SdkManager.defaultSDK().getLastPay() != first);
        // The order counter is the number of stored orders plus one, so each pay gets a fresh
        // order number.
        assertNotEquals(first.getExtInfo(), SdkManager.defaultSDK().getLastPay().getExtInfo());

        // an order the server routes to the pay center
        StubServer.nextOrderToPayCenter();
        DemoGame.click(game, R.id.br_itemTrumpetLayout);
        Jobs.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        final Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(SdkNetActivity.class.getName(), page.getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the page is built here
        // from that intent.
        SdkNetActivity net = Jobs.onMain(() -> Robolectric.buildActivity(SdkNetActivity.class, page).setup().get());
        String loaded = shadowOf(Jobs.webViewOf(net)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("type=swPayCenter"));

        Jobs.onMain(() -> {
            SWOutSdk.getInstance().pay(game, new SWPayEntity(), null);
            return null;
        });
        // There is no await because the refusal toast is already showing when pay returns; no
        // request is made.
        assertEquals("商品id为空，请研发检查商品id是否已传", ShadowToast.getTextOfLatestToast());
    }
}
