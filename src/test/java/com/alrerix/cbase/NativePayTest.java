/*
 * Checks native pay for the plain game id. A pay call opens SWPxxActivity, whose WebView loads the
 * server's pay view. A page call to order then stores one local order and moves the page to that
 * order's server page. After the stub server marks the order paid and the page closes, the game's
 * callback gets onSuccess and the local order is gone. A second pay in the same run must open the
 * page again.
 */
package com.alrerix.cbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.alrerix.clogic.in.helper.room.SWDataBaseManager;
import com.alrerix.clogic.in.helper.room.SWPayDao;
import com.alrerix.clogic.in.task.SWPxxActivity;
import com.alrerix.stub.server.StubServer;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativePayTest {

    @Test
    public void whenTheIntroSaysNativePayItsPageOrdersOnTheServerAndThePaidOrderReachesTheGame() {
        MainActivity game = DefaultGame.startAndLogin("SW_GAME_ID", DefaultGame.PLAIN_GAME);
        // A copy-on-write list, so that callback strings added on another thread can be read
        // safely by the test thread.
        List<String> results = new CopyOnWriteArrayList<>();
        DefaultGame.pay(game, "com.xqx.001", results);
        Activity page = DefaultGame.nextPage(game);
        assertTrue(page instanceof SWPxxActivity);
        String loaded = shadowOf(Jobs.webViewOf(page)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://api.example/?") && loaded.contains("s=PayApi.webPayViewNew"));

        View root = page.getWindow().getDecorView();
        // pageCall hands the page a suwanclient: URL as the web page would. This order names only
        // wxpay and no cno, so the order id is read back from the database.
        Jobs.pageCall(root, "suwanclient:order?{\"payType\":\"wxpay\"}");
        final SWPayDao orders = SWDataBaseManager.getInstance().getPayDao();
        // Exactly one stored order is expected, so get(0) below is the order just made.
        Jobs.await(() -> orders.getAllPays().size() == 1);
        String cno = orders.getAllPays().get(0).getOrderId();
        // the page goes on to the server's order page
        assertTrue(shadowOf(Jobs.webViewOf(page)).getLastLoadedUrl().endsWith("cno=" + cno));

        StubServer.markPaid(cno);
        Jobs.pageCall(root, "suwanclient:closePayCenter?{}");
        assertTrue(page.isFinishing());
        // Idling the main looper 30 seconds runs tasks scheduled in that span, which is where the
        // paid result reaches the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Jobs.await(() -> !results.isEmpty());
        assertEquals("onSuccess", results.get(0));
        // After the paid result reaches the game, the order's row is deleted from the local table.
        assertNull(orders.getPayByOrderId(cno));
        // a second order in the same run opens the page again
        DefaultGame.pay(game, "com.xqx.001", results);
        // The second pay is checked only for reopening the same page type; its order is left
        // unfinished.
        assertTrue(DefaultGame.nextPage(game) instanceof SWPxxActivity);
    }
}
