package com.alrerix.sx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.stub.server.StubServer;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.dialog2.NoticeDialog;
import com.alrerix.sx.payorder.PayOrderEntity;
import com.alrerix.sx.payorder.PayOrderRequest;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;
import com.veltera.template.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The default build's game as a player runs it: the packaging's meta-data, the game started with
 * its SDK inited, a login, a paid order.
 */
final class Game {
    private Game() {
    }

    /** The default build's application (Jobs.defaultBuild), device ids allowed, no permission prompts. */
    static void build() {
        SWApplication app = Jobs.defaultBuild();
        PrefsStore.enableFetchAndroidIdAndMac(app);
        SWOutSdk.getInstance().setNeedRequirePermission(false);
    }

    /** The game's screen created and the SDK's init answered. */
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> game = Jobs.onMain(() -> Robolectric.buildActivity(MainActivity.class).setup());
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
        return game;
    }

    /** The login button, the notice, then the one-key login (a carrier SIM in the phone): a new account. */
    static void login(final MainActivity game) {
        shadowOf(game.getSystemService(TelephonyManager.class)).setSimOperator("46001");
        Jobs.onMain(() -> game.findViewById(R.id.br_floatingTipSubmit).performClick());
        Jobs.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        Jobs.pageCall(Jobs.latestDialog(), "suwanclient:noticeEnsure?{}");
        Jobs.await(() -> "SDK登录验证成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The pay button, then the pay center page: its order (made on the server as the page makes
     * it), paid there, and the page closed on success. Returns the order number.
     */
    static String pay(final MainActivity game) {
        Jobs.onMain(() -> game.findViewById(R.id.br_itemTrumpetLayout).performClick());
        Jobs.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        final Intent intent = shadowOf(game).getNextStartedActivity();
        final SdkNetActivity page = Jobs.onMain(() -> Robolectric.buildActivity(SdkNetActivity.class, intent).setup().get());
        final PayOrderEntity[] order = new PayOrderEntity[1];
        Jobs.onMain(() -> {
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
        StubServer.markPaid(cno);
        Jobs.pageCall(page.getWindow().getDecorView(), "suwanclient:order?{\"cno\":\"" + cno + "\",\"price\":\"6.00\",\"payType\":\"alipay\"}");
        Jobs.pageCall(page.getWindow().getDecorView(), "suwanclient:closePayCenter?{\"goPaySuccess\":\"1\",\"cno\":\"" + cno + "\"}");
        return cno;
    }
}
