package com.alrerix.sx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.alrerix.sx.activate.ActivateFlagHelper;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.testing.Jobs;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.veltera.template.MainActivity;
import com.veltera.template.SWStarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Device activation in the default build with cp id 10053, whose OAID comes from the Android-OAID
 * helper: the game's start registers it, the game's screen fetches the OAID, and the init answer
 * lets the device be activated, once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivationTest {

    @Test
    public void theDeviceIsActivatedOnceWithTheHelpersOaid() {
        Jobs.startServer();
        Requests.record();
        Jobs.meta("SW_CP_ID", "10053");
        Game.build();
        final SWStarterActivity starter = Jobs.onMain(() -> Robolectric.buildActivity(SWStarterActivity.class).setup().get());
        Jobs.pageCall(starter.getWindow().getDecorView(), "suwanclient:agree?{}");
        Game.start();
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(DeviceID.lastOaid);
        assertEquals(DeviceID.lastOaid, PrefsStore.getOaid(app));
        Jobs.await(() -> PrefsStore.getBoolean(app, "SWActivatesuccessfully"));
        assertEquals("2001", ActivateFlagHelper.getActivateFlag(app));
        assertEquals(1, Requests.count("system/activate"));

        // the game started again: its init answered, the device is not activated a second time
        Jobs.onMain(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        Jobs.await(() -> Requests.count("system/init") == 2);
        assertEquals(1, Requests.count("system/activate"));
    }
}
