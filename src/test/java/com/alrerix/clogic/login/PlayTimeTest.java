package com.alrerix.clogic.login;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.dialog2.CustomDialog2;
import com.alrerix.sx.floatwindow.FloatWindowManager;
import com.alrerix.sx.realname2.RealNameDialog2;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayTimeTest {

    @Test
    public void aMinorIsToldThePlayTimeLeftThenPolledAndTheAgeTipShows() {
        MainActivity game = Accounts.startGame();
        // nothing in the SDK takes the polls' tips yet: stand in for the place that shows them
        List<String> tips = new CopyOnWriteArrayList<>();
        SdkSession.getInstance().setFloatProvider((msg, checkout) -> tips.add(msg));
        Accounts.carrierSim(true);
        Accounts.login(game);
        View form = Accounts.next(RealNameDialog2.class, 0).getWindow().getDecorView();
        Jobs.onMain(() -> {
            Accounts.find(form, EditText.class, "输入姓名").setText("李四");
            Accounts.find(form, EditText.class, "输入身份证").setText("110105201506011238");
            return Accounts.find(form, Button.class, "认证").performClick();
        });

        View notice = Accounts.next(CustomDialog2.class, 0).getWindow().getDecorView();
        assertTrue(Accounts.find(notice, TextView.class, "您是未成年人，今日还可游戏60分钟") != null);
        Accounts.click(Accounts.find(notice, TextView.class, "确定"));
        Jobs.await(() -> tips.contains("您是未成年人，今日还可游戏60分钟"));
        assertTrue(FloatWindowManager.isFloatViewShown());
    }
}
