/*
 * Drives the default build from a cold start to the web login page. The stub server is started,
 * the default application is built and its dispatcher is checked to hand out AlreRix. Then the
 * game's MainActivity is created and the test waits until init toasts 初始化成功 (init succeeded). A
 * click on the game's login button brings up the notice dialog, and its bridge call goes on to
 * start SdkNetActivity. That page must load a URL carrying type=swLogin. Accounts.startGame, login
 * and nextPage wrap this same path for the other tests.
 */
package com.alrerix.clogic.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.dialog2.NoticeDialog;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultBuildLoginTest {

    @Test
    public void initThenLoginOpensTheLoginPage() {
        Jobs.startServer();
        SWApplication app = Jobs.defaultBuild();
        assertTrue(SWApplication.sdkDispatcher.getDefaultSdk() instanceof AlreRix);
        // Both are set before MainActivity is built, so its setup runs with consent given and
        // permission prompts off.
        PrefsStore.enableFetchAndroidIdAndMac(app);
        SWOutSdk.getInstance().setNeedRequirePermission(false);

        final MainActivity game = Jobs.onMain(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SdkSession.getInstance().getOrderInfo() != null);

        Jobs.onMain(() -> game.findViewById(R.id.br_floatingTipSubmit).performClick());
        // the notice before login; its page's bridge call goes on with login
        Jobs.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        Jobs.pageCall(Jobs.latestDialog(), "suwanclient:noticeEnsure?{}");
        Jobs.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        final Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(SdkNetActivity.class.getName(), page.getComponent().getClassName());
        // Robolectric records a started intent but does not launch it, so the captured intent is
        // built into a live SdkNetActivity whose WebView then holds the loaded URL.
        SdkNetActivity net = Jobs.onMain(() -> Robolectric.buildActivity(SdkNetActivity.class, page).setup().get());
        String loaded = shadowOf(Jobs.webViewOf(net)).getLastLoadedUrl();
        // The URL doubles as the failure message, so a wrong page shows what it loaded.
        assertTrue(loaded, loaded.contains("type=swLogin"));
        System.out.println("The login page loads: " + loaded);
    }
}
