/*
 * Opens the demo game, drives one MainActivity through pause, stop, restart, resume, a new intent,
 * an activity result, a permission result and a final pause, stop and destroy, then compares the
 * callback names SdkManager.defaultSDK() recorded against that exact sequence.
 */
package com.veltera.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.testing.Jobs;
import com.sboran.game.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * MainActivity's lifecycle, activity results, new intents and permission results reach
 * SdkDispatcher2 and, through VelteRaSdk, the channel stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleJobTest {

    @Test
    public void theGamesLifecycleReachesTheDispatcherAndTheChannel() {
        // The expected list starts with onCreate, onStart and onResume, so the activity that
        // open() returns must already be resumed before the steps below run.
        final ActivityController<MainActivity> controller = DemoGame.open();
        final MainActivity game = controller.get();
        // The dispatcher must hold this very activity, or the calls it forwards would reach a
        // different one.
        assertSame(game, SWApplication.sdkDispatcher.activity);
        Jobs.onMain(() -> {
            // restart() between stop() and resume() is what puts onRestart, then onStart and
            // onResume again, into the expected list.
            controller.pause().stop().restart().resume().newIntent(new Intent("again"));
            Intent request = new Intent(game, SWStarterActivity.class);
            game.startActivityForResult(request, 7);
            // receiveResult delivers onActivityResult for request code 7 straight to the game, so
            // SWStarterActivity never has to run.
            shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);
            game.onRequestPermissionsResult(9, new String[]{"android.permission.CAMERA"}, new int[]{0});
            return controller.pause().stop().destroy();
        });
        // The comparison is by position, so a callback that is dropped, doubled or forwarded out
        // of order fails here.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onNewIntent", "onActivityResult", "onRequestPermissionsResult", "onPause", "onStop",
                "onDestroy"), SdkManager.defaultSDK().getLifecycle());
    }
}
