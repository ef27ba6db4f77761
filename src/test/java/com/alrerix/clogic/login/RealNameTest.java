/*
 * Covers real-name entry for a new one-key account. The RealNameDialog2 form refuses a submit with
 * only the name filled: it toasts 请输入身份证 (enter ID number) and stays open. It closes once an ID
 * number is added. getRealNameInfo afterwards must report an Age that matches the ID's birth date,
 * 1990-01-01.
 */
package com.alrerix.clogic.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sx.realname2.RealNameDialog2;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealNameTest {

    @Test
    public void aNewAccountIsAskedForNameAndIdNumberThenTheGameReadsItsAge() {
        MainActivity game = Accounts.startGame();
        Accounts.carrierSim(true);
        Accounts.login(game);
        // a new phone account isn't real-named: the form comes up, and turns down an empty field
        RealNameDialog2 dialog = Accounts.next(RealNameDialog2.class, 0);
        View form = dialog.getWindow().getDecorView();
        // Looked up once and reused for both clicks; find matches a button by its text and the
        // inputs by their hint.
        Button submit = Accounts.find(form, Button.class, "认证");
        Jobs.onMain(() -> {
            Accounts.find(form, EditText.class, "输入姓名").setText("张三");
            return submit.performClick();
        });
        assertEquals("请输入身份证", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        Jobs.onMain(() -> {
            Accounts.find(form, EditText.class, "输入身份证").setText("110105199001011232");
            return null;
        });
        Accounts.click(submit);
        Jobs.await(() -> !dialog.isShowing());

        Accounts.Result<Bundle> info = new Accounts.Result<>();
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().getRealNameInfo(game, info);
            return null;
        });
        Jobs.await(() -> info.value != null);
        // Period.between counts whole years up to today, so the expected age moves with the clock
        // and steps up each 1 January.
        assertEquals(Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears(), info.value.getInt("Age"));
    }
}
