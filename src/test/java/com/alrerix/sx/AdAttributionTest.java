package com.alrerix.sx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.alrerix.testing.Jobs;
import com.bytedance.applog.AppLog;
import com.mcjl.yyrh.R;
import com.veltera.template.MainActivity;
import com.veltera.template.VelteRaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * Ad attribution in the channel build: SW_ADSDK_NAME picks the TouTiao wrapper, whose init is
 * queued for the game's start next to the game's own start work; a new account's login then
 * reaches it: its user id, and a register event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdAttributionTest {

    @Test
    public void theTouTiaoSdkIsStartedAndHearsTheNewAccount() {
        Jobs.startServer();
        Requests.record();
        Jobs.meta("SW_ADSDK_NAME", "_SWTouTiaoActionSDK");
        Jobs.meta("SW_TOU_TIAO_APP_ID", "_tt1001");
        // the channel build's application, from the manifest, built by hand after the meta-data
        Jobs.onMain(() -> {
            VelteRaApplication app = new VelteRaApplication();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
            app.onCreate();
            return null;
        });
        final MainActivity game = Jobs.onMain(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("tt1001", AppLog.config.appId);
        assertEquals("sx_2001", AppLog.config.channel);

        Jobs.onMain(() -> game.findViewById(R.id.br_floatingTipSubmit).performClick());
        Jobs.await(() -> "SDK登录验证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10001", AppLog.userUniqueId);
        assertTrue(AppLog.events.toString(), AppLog.events.contains("register {\"method\":\"examplecorp\",\"is_success\":true}"));
        // the init report, then the register report
        Jobs.await(() -> Requests.count("system/adReport") == 2);
    }
}
