/*
 * Follows a minor's play-time control from real-name entry to checkout. A one-key login with the
 * carrier SIM on makes a new account, and its real-name form is filled in with a child's ID. The
 * SDK then shows CustomDialog2 notices in turn: time left after real-naming, the same text from
 * the first poll, and the checkout once the stub server ends the day's time. Each Accounts.next
 * index counts the CustomDialog2s shown so far. The waits at 0, 1 and 2 therefore hold only if no
 * other CustomDialog2 appears in between.
 */
package com.alrerix.clogic.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrerix.stub.server.StubServer;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.dialog2.CustomDialog2;
import com.alrerix.sx.floatwindow.FloatWindowManager;
import com.alrerix.sx.playtime.PlayTimeMonitor;
import com.alrerix.sx.realname2.RealNameDialog2;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayTimeTest {

    @Test
    public void aMinorIsToldThePlayTimeLeftWhilePlayingAndCheckedOutWhenItRunsOut() {
        MainActivity game = Accounts.startGame();
        Accounts.carrierSim(true);
        Accounts.login(game);
        View form = Accounts.next(RealNameDialog2.class, 0).getWindow().getDecorView();
        Jobs.onMain(() -> {
            Accounts.find(form, EditText.class, "输入姓名").setText("李四");
            // The ID number's birth date, 2015-06-01, makes the player under age, which the
            // 60-minute notices below depend on.
            Accounts.find(form, EditText.class, "输入身份证").setText("110105201506011238");
            return Accounts.find(form, Button.class, "认证").performClick();
        });

        View notice = Accounts.next(CustomDialog2.class, 0).getWindow().getDecorView();
        assertNotNull(Accounts.find(notice, TextView.class, "您是未成年人，今日还可游戏60分钟"));
        Accounts.click(Accounts.find(notice, TextView.class, "确定"));
        // polling starts with a poll at once; its tip shows through the session's float provider
        View tip = Accounts.next(CustomDialog2.class, 1).getWindow().getDecorView();
        assertNotNull(Accounts.find(tip, TextView.class, "您是未成年人，今日还可游戏60分钟"));
        Accounts.click(Accounts.find(tip, TextView.class, "确定"));
        assertTrue(FloatWindowManager.isFloatViewShown());

        // the day's time runs out; the timer's next poll checks the player out
        StubServer.endPlayTime(SdkSession.getInstance().getUser().getUserId());
        // Restarted after the server change so the next poll sees that the day's time has ended.
        PlayTimeMonitor.getInstance().startTimer(1);
        View checkout = Accounts.next(CustomDialog2.class, 2).getWindow().getDecorView();
        assertNotNull(Accounts.find(checkout, TextView.class, "您今日的游戏时长已用完"));
        Accounts.click(Accounts.find(checkout, TextView.class, "切换账号"));
        Jobs.await(() -> "退出登录回调成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
