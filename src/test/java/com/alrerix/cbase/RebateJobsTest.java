/*
 * Each test starts the stub server and makes a fresh channel login in logIn. It then reaches the
 * server through RebateSdk calls wrapped by call, which runs a call on the main thread and waits
 * for its Answer. State builds up in order: pay marks a 6 yuan order paid, receive turns it into
 * balance, and later calls spend or inspect that balance. So each expected number depends on the
 * earlier steps of the same test. Failures are checked through the code and message of the
 * returned SWError.
 */
package com.alrerix.cbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alrerix.clogic.out.v6.RebateAliAuth;
import com.alrerix.clogic.out.v6.RebateAuthStatus;
import com.alrerix.clogic.out.v6.RebateExchange;
import com.alrerix.clogic.out.v6.RebateExchangeGrab;
import com.alrerix.clogic.out.v6.RebateExchangeLog;
import com.alrerix.clogic.out.v6.RebateInit;
import com.alrerix.clogic.out.v6.RebateReceive;
import com.alrerix.clogic.out.v6.RebateShow;
import com.alrerix.clogic.out.v6.RebateStore;
import com.alrerix.clogic.out.v6.RebateStoreCode;
import com.alrerix.clogic.out.v6.RebateStoreReceive;
import com.alrerix.clogic.out.v6.RebateUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.stub.server.StubServer;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;
import com.sboran.game.sdk.SdkManager;
import com.sboran.game.sdk.platform.PayData;
import com.veltera.template.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/**
 * RebateSdk's calls as a game makes them after login (each test a new channel account, so a new
 * user of the server stand-in). RebateSdk places its arguments by position: rid, hid, then the request's own fields.
 */
@RunWith(RobolectricTestRunner.class)
public class RebateJobsTest {

    /**
     * Holds one callback outcome; exactly one of result or error is set before done.
     */
    static final class Answer<T> implements SWCallback<T> {
        /**
         * done is volatile because the callback sets it on the main thread while the test thread
         * polls it. Since result or error is written before done, a thread that sees done true
         * also sees that field.
         */
        volatile boolean done;
        T result;
        SWError error;

        @Override
        public void onSuccess(T t) {
            result = t;
            done = true;
        }

        @Override
        public void onFail(SWError e) {
            error = e;
            done = true;
        }
    }

    /**
     * The RebateSdk instance every test calls; it also keeps currentHid between calls.
     */
    private final RebateSdk sdk = RebateSdk.getInstance();
    private Activity game;
    /**
     * The user id read after the account switch; every call that needs a user passes it first.
     */
    private String uid;

    /**
     * The game's screen in the channel build (the manifest's application), then a switch to a new
     * channel account, after which the game logs in again.
     */
    @Before
    public void logIn() {
        Jobs.startServer();
        game = Jobs.onMain(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
        Jobs.onMain(() -> {
            // fireSwitchAccount acts as the channel switching to a new account. The SDK then logs
            // in again, which the login-verified toast confirms, so the user id read next belongs
            // to the new account.
            SdkManager.defaultSDK().fireSwitchAccount();
            return null;
        });
        Jobs.await(() -> "SDK登录验证成功".equals(ShadowToast.getTextOfLatestToast()));
        uid = sdk.getUserId();
    }

    /**
     * Gives the call a fresh Answer on the main thread, then waits until either callback has
     * fired. The caller reads result or error depending on the case it expects.
     */
    private static <T> Answer<T> call(final Consumer<SWCallback<T>> call) {
        final Answer<T> answer = new Answer<>();
        Jobs.onMain(() -> {
            call.accept(answer);
            return null;
        });
        Jobs.await(() -> answer.done);
        return answer;
    }

    /** The game's pay button (6 yuan), then the server hears the order is paid. */
    private void pay() {
        // The last pay from before the click is kept so the wait can spot a new PayData by
        // reference.
        final PayData before = SdkManager.defaultSDK().getLastPay();
        Jobs.onMain(() -> game.findViewById(R.id.br_itemTrumpetLayout).performClick());
        Jobs.await(() -> SdkManager.defaultSDK().getLastPay() != before);
        StubServer.markPaid(SdkManager.defaultSDK().getLastPay().getExtInfo());
    }

    /** confid goes last (in the place named platform). */
    private Answer<RebateReceive> receive(final String confId) {
        // uid, then null for hid, fixed values for the other fields, and confId last. A null
        // confId is passed through, and the server reports it as missing.
        return call(cb -> sdk.rebateReceive(game, uid, null, "1", "1", "1111", "111", "1", confId, cb));
    }

    @Test
    public void initAndOpenStateWithAndWithoutCUid() {
        Answer<String> hid = call(cb -> sdk.getHid(game, cb));
        // without cUid the hid is looked up first, and the init sends it
        Answer<RebateInit> init = call(cb -> sdk.rebateInit(game, "", "1", cb));
        // currentHid after the init equals what getHid returned, so the lookup and the init used
        // the same hid.
        assertEquals(hid.result, sdk.currentHid);
        assertEquals("累计充值返利", init.result.getRebateTypeList().get(0).getTypename());
        // Passing the hid directly gives the same rebate type list, whose first entry has type id
        // 1.
        Answer<RebateInit> direct = call(cb -> sdk.rebateInit(game, hid.result, "1", cb));
        assertEquals("1", direct.result.getRebateTypeList().get(0).getTypeid());
        // The explicit lambda parameter type lets call infer T as RebateInit, so error can be read
        // inline. The unknown hid "h0" is refused with code 3008.
        assertEquals(3008, call((SWCallback<RebateInit> cb) -> sdk.rebateInit(game, "h0", "1", cb)).error.getCode());
        // holidayStatus is "1" for the game's own hid only
        Answer<Boolean> open = call(cb -> sdk.rebateOpenState(game, null, "1", cb));
        assertEquals(true, open.result);
        Answer<Boolean> other = call(cb -> sdk.rebateOpenState(game, "h0", "1", cb));
        assertEquals(false, other.result);
        // the plain game has no rebate: closed for its own hid too
        Jobs.meta("SW_GAME_ID", DefaultGame.PLAIN_GAME);
        Answer<Boolean> plain = call(cb -> sdk.rebateOpenState(game, null, "1", cb));
        assertEquals("h1002", sdk.currentHid);
        assertEquals(false, plain.result);
    }

    @Test
    public void aPaidOrderOpensItsRebateWhichIsTakenOnce() {
        Answer<RebateShow> before = call(cb -> sdk.rebateShow(game, uid, null, "1", "1111", "1", cb));
        // Before any pay, rebate 101 has status 0, and receiving it fails with 3003.
        assertEquals("0", before.result.getRebateList().get(0).getStatus());
        assertEquals(3003, receive("101").error.getCode());
        pay();
        Answer<RebateReceive> taken = receive("101");
        // Worked example: after the 6 yuan pay, taking rebate 101 gives a balance of 60.
        assertEquals("60", taken.result.getBalance());
        Answer<RebateShow> after = call(cb -> sdk.rebateShow(game, uid, null, "1", "1111", "1", cb));
        // After the rebate is taken its status is 2. A second receive is refused with the
        // already-taken message, and a null confid fails with 1001.
        assertEquals("2", after.result.getRebateList().get(0).getStatus());
        assertEquals("已领取", receive("101").error.getMsg());
        SWError missing = receive(null).error;
        assertEquals(1001, missing.getCode());
        assertEquals("缺少参数 confid", missing.getMsg());
    }

    @Test
    public void exchangesSpendTheBalanceAndCanBeCalledAgain() {
        pay();
        receive("101");
        // The auth page request alone is not enough; the exchange below still fails until the
        // server marks the user authorised.
        call((SWCallback<RebateAliAuth> cb) -> sdk.rebateAliAuth(game, uid, null, "1", cb));
        Answer<RebateUser> user = call(cb -> sdk.rebateUser(game, uid, null, "1", "1", "1111", "111", "1", cb));
        assertEquals("60", user.result.getBalance());
        // With a balance of 60, the first all-money entry is affordable (enough 1) and the second
        // is not.
        assertEquals("1", user.result.getAllMoneyList().get(0).getEnough());
        assertEquals("0", user.result.getAllMoneyList().get(1).getEnough());
        assertEquals("101", user.result.getAllBonusList().get(0).getBonusAllLists().get(0).getConfid());
        // exchangeAli: bonus, amount, typeid last; the grab: confid last
        Consumer<SWCallback<RebateExchange>> ali = cb -> sdk.rebateExchangeAli(
                game, uid, null, "1", "1", "1111", "111", "1", "30", "0.3", "1", cb);
        // The grab takes the remaining balance, whatever its amount.
        Consumer<SWCallback<RebateExchangeGrab>> grab = cb -> sdk.rebateExchangeGrabAli(
                game, uid, null, "1", "1", "1111", "111", "1", "201", cb);
        // not before the user finished the Alipay authorisation page
        assertEquals(3004, call(ali).error.getCode());
        StubServer.markAliAuthorized(uid);
        // Worked example: 60 minus the 30 exchanged leaves 30. The grab of 201 then brings it to
        // 0, and both calls fail with 3007 from then on.
        assertEquals("30", call(ali).result.getBalance());
        assertEquals("0", call(grab).result.getBalance());
        assertEquals(3007, call(ali).error.getCode());
        assertEquals(3007, call(grab).error.getCode());
        // The log keeps both exchanges in order: the Ali exchange of 0.3 first, then the grab of
        // 201.
        Answer<RebateExchangeLog> log = call(cb -> sdk.rebateExchangeLog(game, uid, null, "1", "1111", cb));
        assertEquals("0", log.result.getBalance());
        assertEquals("0.3", log.result.getExchangeLogList().get(0).getAmount());
        assertEquals("201", log.result.getExchangeLogList().get(1).getConfid());
    }

    @Test
    public void theAuthStatusTurnsOnOnceTheAliAuthPageIsFinished() {
        Consumer<SWCallback<RebateAuthStatus>> status = cb -> sdk.rebateAuthStatus(
                game, uid, null, "1", "1", "1111", "111", "1", cb);
        // A new account starts unauthorised.
        assertEquals("0", call(status).result.getAuthstatus());
        Answer<RebateAliAuth> auth = call(cb -> sdk.rebateAliAuth(game, uid, null, "1", cb));
        assertTrue(auth.result.getUrl().endsWith("rid=" + uid));
        // Fetching the auth URL leaves the status at 0; only the server-side mark turns it to 1.
        assertEquals("0", call(status).result.getAuthstatus());
        StubServer.markAliAuthorized(uid);
        assertEquals("1", call(status).result.getAuthstatus());
        // With no rid the auth request fails with 1002.
        Answer<RebateAliAuth> nobody = call(cb -> sdk.rebateAliAuth(game, null, null, "1", cb));
        assertEquals(1002, nobody.error.getCode());
    }

    @Test
    public void storeGiftsCostPointsAndTheirCodesAreListed() {
        pay();
        receive("101");
        Consumer<SWCallback<RebateStore>> store = cb -> sdk.rebateStore(game, uid, null, "1", "1111", null, cb);
        // Gift 301 is not yet received before any purchase.
        assertEquals("0", call(store).result.getStorelists().get(0).getReceived());
        // storeid goes last
        Consumer<SWCallback<RebateStoreReceive>> gift = cb -> sdk.rebateStoreReceive(
                game, uid, null, "1", "1", "1111", "111", "1", "301", cb);
        Answer<RebateStoreReceive> bought = call(gift);
        // Worked example: gift 301 takes 50 of the 60 balance, leaving 10. Buying it again is
        // refused.
        assertEquals("10", bought.result.getBalance());
        assertEquals("已领取", call(gift).error.getMsg());
        Answer<RebateStoreCode> codes = call(cb -> sdk.rebateStoreCode(game, uid, null, "1", "1111", cb));
        // The bought gift's code is listed with a prefix, and the store then shows it as received.
        assertEquals("兑换码：" + bought.result.getCode(), codes.result.getGiftLists().get(0).getContent());
        assertEquals("1", call(store).result.getStorelists().get(0).getReceived());
    }
}
