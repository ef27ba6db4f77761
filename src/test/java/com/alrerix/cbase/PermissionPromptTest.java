package com.alrerix.cbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.privacy.DevicePermissionDialog;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The prompts are for Android before 10: the app here sees Android 9 (Robolectric runs only SDK 35). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionPromptTest {

    @Test
    public void phoneStateThenStorageAreAskedForAndEachAnswerGoesOnWithInit() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        Application app = RuntimeEnvironment.getApplication();
        // with a named ad SDK, nothing is asked
        MainActivity game = DefaultGame.start(true, "SWBaiDuActionApi", "true");
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DevicePermissionDialog));
        assertNull(shadowOf(game).getLastRequestedPermission());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("SWBaiDuActionApi");

        // phone state granted, then storage denied: init goes on and the denial is kept
        game = startAgain();
        answer(game, Manifest.permission.READ_PHONE_STATE, true);
        answer(game, Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PrefsStore.isStorageDisabled(game));

        // phone state denied: init goes on without asking for storage, and the denial is kept
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        game = startAgain();
        answer(game, Manifest.permission.READ_PHONE_STATE, false);
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(PrefsStore.isImeiDisabled(game));

        // the request cancelled (no answer in it), once the kept denial is gone: init goes on as
        // after a denial
        PrefsStore.setImeiDisabled(app, false);
        game = startAgain();
        answer(game, Manifest.permission.READ_PHONE_STATE, null);
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The game's activity again; its init shows the prompt, whose confirm button is pressed. */
    private static MainActivity startAgain() {
        ShadowToast.reset();
        final MainActivity game = Jobs.onMain(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        Jobs.await(() -> ShadowDialog.getLatestDialog() instanceof DevicePermissionDialog && ShadowDialog.getLatestDialog().isShowing());
        final View confirm = DefaultGame.find(Jobs.latestDialog(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText()));
        Jobs.onMain(() -> confirm.performClick());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return game;
    }

    /** The system's answer to the permission the game asked for last; null: the request was cancelled. */
    private static void answer(final MainActivity game, String permission, Boolean granted) {
        Jobs.await(() -> shadowOf(game).getLastRequestedPermission() != null
                && permission.equals(shadowOf(game).getLastRequestedPermission().requestedPermissions[0]));
        final ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        if (Boolean.TRUE.equals(granted)) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        Jobs.onMain(() -> {
            game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    granted == null ? new int[0] : new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            return null;
        });
    }
}
