/*
 * Takes a web-logged-in user through the user center. The login page's loginCallback bridge call,
 * with a hand-written account, completes the game's login and puts its token in the session.
 * openUserCenter then starts another SdkNetActivity on the swUserCenter page for game 1001. Bridge
 * calls there open a QQ group link and a QQ chat, each caught as an intent the center starts.
 * Logout clears the session user, toasts success and finishes the page.
 */
package com.alrerix.clogic.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCenterTest {

    @Test
    public void theGameOpensTheUserCenterWhosePageJoinsTheQqGroupAndLogsOut() {
        MainActivity game = Accounts.startGame();
        Accounts.Result<ResponseLoginData> login = Accounts.login(game);
        // The login page is built and answered in one step; this payload carries no isnew field.
        Jobs.pageCall(Accounts.nextPage(game).getWindow().getDecorView(),
                "suwanclient:loginCallback?{\"rid\":\"20001\",\"username\":\"sx20001\",\"token\":\"t20001\",\"adult\":1,\"age\":\"20\"}");
        Jobs.await(() -> login.value != null);
        assertEquals("t20001", SdkSession.getInstance().getUser().getToken());

        Jobs.onMain(() -> {
            SWOutSdk.getInstance().openUserCenter(game);
            return null;
        });
        SdkNetActivity center = Accounts.nextPage(game);
        // the intro's address for a user with no role yet (normalcenterurl); the float icon's tap: cbase.FloatIconTest
        assertTrue(Accounts.url(center), Accounts.url(center).startsWith(
                "https://sdk-h5.example/h5/index.html?type=swUserCenter&gameid=1001&param="));

        View page = center.getWindow().getDecorView();
        Jobs.pageCall(page, "suwanclient:joinQQGroup?{}");
        // getNextStartedActivity takes each intent off the queue, so the second wait sees the chat
        // intent and not the group one again.
        Jobs.await(() -> shadowOf(center).peekNextStartedActivity() != null);
        assertTrue(shadowOf(center).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        // customer service: the game's QQ
        Jobs.pageCall(page, "suwanclient:openService?{}");
        Jobs.await(() -> shadowOf(center).peekNextStartedActivity() != null);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=8001001", shadowOf(center).getNextStartedActivity().getDataString());
        Jobs.pageCall(page, "suwanclient:logout?{}");
        Jobs.await(() -> "退出登录回调成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SdkSession.getInstance().getUser());
        Jobs.await(center::isFinishing);
    }
}
