/*
 * Checks the H5 entry point on the default build: the permission flag starts on and keeps the
 * value the game sets. It also checks that h5Init, called on a bare Activity instead of the
 * template's MainActivity, answers with a Bundle and leaves order info in the session.
 */
package com.alrerix.clogic.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sdk.entity.SWInitEntity;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5InitTest {

    @Test
    public void theH5GameIsInitedAndThePermissionFlagIsKeptByTheDefaultSdk() {
        Jobs.startServer();
        Jobs.defaultBuild();
        // permission prompts: on unless the game turns them off
        assertTrue(SWOutSdk.getInstance().needRequirePermission());
        SWOutSdk.getInstance().setNeedRequirePermission(false);
        assertFalse(SWOutSdk.getInstance().needRequirePermission());

        Activity h5Game = Jobs.onMain(() -> Robolectric.buildActivity(Activity.class).setup().get());
        Accounts.Result<Bundle> init = new Accounts.Result<>();
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().h5Init(h5Game, new SWInitEntity(), init);
            return null;
        });
        // Accounts.Result sets value only from onSuccess, so a failed init never satisfies this
        // wait.
        Jobs.await(() -> init.value != null);
        assertNotNull(SdkSession.getInstance().getOrderInfo());
    }
}
