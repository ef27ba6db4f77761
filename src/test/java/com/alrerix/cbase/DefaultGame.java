package com.alrerix.cbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.SWPayEntity;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.dialog2.NoticeDialog;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;
import com.veltera.template.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

/** The default build's game as the job tests here start it. */
final class DefaultGame {
    /** The server's second game: no notice, no rebate, the native pay page. */
    static final String PLAIN_GAME = "_1002";

    private DefaultGame() {
    }

    /** Server up, the default build with the meta-data given (name, value, ...), and MainActivity created. */
    static MainActivity build(boolean askPermissions, String... meta) {
        Jobs.startServer();
        for (int i = 0; i < meta.length; i += 2) {
            Jobs.meta(meta[i], meta[i + 1]);
        }
        PrefsStore.enableFetchAndroidIdAndMac(Jobs.defaultBuild());
        SWOutSdk.getInstance().setNeedRequirePermission(askPermissions);
        return Jobs.onMain(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** As build, then waits for the game's init to succeed. */
    static MainActivity start(boolean askPermissions, String... meta) {
        MainActivity game = build(askPermissions, meta);
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
        return game;
    }

    /** As start, then login. */
    static MainActivity startAndLogin(String... meta) {
        MainActivity game = start(false, meta);
        login(game);
        return game;
    }

    /** The game's login button, the notice if the game has one, and the one-key login (a carrier SIM in the phone). */
    static void login(final MainActivity game) {
        shadowOf(game.getSystemService(TelephonyManager.class)).setSimOperator("46001");
        Jobs.onMain(() -> game.findViewById(R.id.br_floatingTipSubmit).performClick());
        Jobs.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog || loggedIn());
        if (!loggedIn()) {
            Jobs.pageCall(Jobs.latestDialog(), "suwanclient:noticeEnsure?{}");
            Jobs.await(DefaultGame::loggedIn);
        }
    }

    private static boolean loggedIn() {
        return "SDK登录验证成功".equals(ShadowToast.getTextOfLatestToast());
    }

    /** The game's SWOutSdk.pay of the product; what its callback hears is added to results. */
    static void pay(final MainActivity game, String productId, final List<String> results) {
        final SWPayEntity entity = new SWPayEntity();
        entity.setProductId(productId);
        entity.setGamecno("G" + System.nanoTime());
        entity.setRoleId("555555");
        entity.setServerId("1");
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().pay(game, entity, new SWCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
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

    /** Builds the activity the given one started last (after waiting for it). */
    static Activity nextPage(Activity from) {
        Jobs.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        final Intent intent = shadowOf(from).getNextStartedActivity();
        return Jobs.onMain(() -> Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
    }

    /** The first view under root that matches. */
    static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
