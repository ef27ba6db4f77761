/*
 * Follows the pay center path twice, through the SdkNetActivity page, to show how stored orders
 * end. An order paid on the stub server is reported to the game as onSuccess and deleted. An
 * unpaid order stays in the pay table until a retry scheduled minutes later, and is then dropped
 * without a second result. First, an empty product id is refused with a toast. payThroughPayCenter
 * makes each order as the page would, on the server first and then through the page's order and
 * close calls, and returns its cno. idleFor moves the main looper's clock so that delayed work
 * runs.
 */
package com.alrerix.cbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.alrerix.clogic.in.helper.room.SWDataBaseManager;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.stub.server.StubServer;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.payorder.PayOrderEntity;
import com.alrerix.sx.payorder.PayOrderRequest;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayJobsTest {

    /**
     * Shared by every pay in the test; its size counts how many orders were reported to the game.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    @Test
    public void aPaidOrderReachesTheGameAndAnUnpaidOneIsPolledAgainThenDropped() {
        MainActivity game = DefaultGame.startAndLogin();
        // an empty product id is refused with a toast; the pays after it go on
        DefaultGame.pay(game, "", results);
        // The refused pay adds nothing to results, since the first entry awaited below must be the
        // paid order's onSuccess.
        assertEquals("商品id为空，请研发检查商品id是否已传", ShadowToast.getTextOfLatestToast());

        String paid = payThroughPayCenter(game);
        StubServer.markPaid(paid);
        idleFor(Duration.ofSeconds(30));
        Jobs.await(() -> !results.isEmpty());
        assertEquals("onSuccess", results.get(0));
        assertNull(SWDataBaseManager.getInstance().getPayDao().getPayByOrderId(paid));

        // a second pay; unpaid, it stays until the retry five minutes later, then is dropped
        String unpaid = payThroughPayCenter(game);
        idleFor(Duration.ofSeconds(30));
        // After 30 unpaid seconds, the main looper's last task must lie more than 60000 ms ahead.
        // That is the retry five minutes (300000 ms) out, not a short poll.
        Jobs.await(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis() > 60000);
        // While that retry is pending, the unpaid order is still stored.
        assertNotNull(SWDataBaseManager.getInstance().getPayDao().getPayByOrderId(unpaid));
        // Idling five minutes reaches the retry; the order is still unpaid, so it is removed.
        idleFor(Duration.ofMinutes(5));
        Jobs.await(() -> SWDataBaseManager.getInstance().getPayDao().getPayByOrderId(unpaid) == null);
        // Only the paid order produced a result; the dropped one reported nothing.
        assertEquals(1, results.size());
    }

    /** SWOutSdk.pay, the pay center page, its order (made on the server as the page does) and its close. */
    private String payThroughPayCenter(final MainActivity game) {
        DefaultGame.pay(game, "com.xqx.001", results);
        Activity page = DefaultGame.nextPage(game);
        // With the default game the pay center is an SdkNetActivity page, not the native pay page
        // of the plain game id.
        assertTrue(page instanceof SdkNetActivity);
        String loaded = shadowOf(Jobs.webViewOf(page)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("type=swPayCenter"));

        // A one-element array lets the anonymous callback hand the parsed order back to the
        // waiting test thread.
        final PayOrderEntity[] order = new PayOrderEntity[1];
        Jobs.onMain(() -> {
            // The server order is requested from the session's pay info, and the success body is
            // parsed into PayOrderEntity. On failure nothing is set, so the wait below never sees
            // an order.
            RequestManager.requestSilently(new PayOrderRequest(page, SdkSession.getInstance().getPayInfo()), new ICallback<String>() {
                @Override
                public void onPositive(String data) {
                    order[0] = RequestManager.gson.fromJson(data, PayOrderEntity.class);
                }

                @Override
                public void onNegative(Bundle bundle) {
                }
            });
            return null;
        });
        Jobs.await(() -> order[0] != null);
        String cno = order[0].getCno();
        Jobs.pageCall(page.getWindow().getDecorView(),
                "suwanclient:order?{\"cno\":\"" + cno + "\",\"price\":\"6.00\",\"payType\":\"alipay\"}");
        // The page sent "6.00", and the stored price reads "6".
        assertEquals("6", SWDataBaseManager.getInstance().getPayDao().getPayByOrderId(cno).getPrice());
        // goPaySuccess 1 with the cno closes the page as paid. Whether the order is paid is still
        // decided on the server, as the unpaid case shows.
        Jobs.pageCall(page.getWindow().getDecorView(), "suwanclient:closePayCenter?{\"goPaySuccess\":\"1\",\"cno\":\"" + cno + "\"}");
        return cno;
    }

    /**
     * Robolectric runs main-looper tasks due within the duration and advances the clock by that
     * much.
     */
    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
