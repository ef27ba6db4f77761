package com.veltera.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alrerix.sx.activate.ResUtil;
import com.alrerix.sx.dialog2.ExitDialog;
import com.alrerix.sx.webview.ScaledWebView;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Proxy;
import java.security.Permission;
import java.util.Collections;

/**
 * The exit button and BACK show the SDK's ExitDialog; its page's cancel dismisses it; on a
 * page load error it falls back to native buttons, whose exit finishes the game and ends the app's
 * processes. ProcessUtil ends with System.exit, which a security manager turns down here so the
 * test's JVM lives on; Robolectric's ShadowProcess records the processes killed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitJobTest {

    @Test
    public void exitButtonAndBackShowTheExitDialogWhoseExitEndsTheApp() {
        final MainActivity game = DemoGame.start();
        DemoGame.click(game, R.id.br_bindPhoneTipSubmit);
        final Dialog byButton = ShadowDialog.getLatestDialog();
        assertTrue(byButton instanceof ExitDialog && byButton.isShowing());
        Jobs.pageCall(Jobs.latestDialog(), "suwanclient:cancel?{}");
        assertFalse(byButton.isShowing());

        Jobs.onMain(() -> game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        final Dialog byBack = ShadowDialog.getLatestDialog();
        assertTrue(byBack instanceof ExitDialog && byBack != byButton && byBack.isShowing());

        // the page fails to load: the native buttons
        final WebView page = ((ScaledWebView) ((ViewGroup) byBack.findViewById(android.R.id.content)).getChildAt(0)).webView;
        final WebResourceRequest subresource = (WebResourceRequest) Proxy.newProxyInstance(
                WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> false);
        Jobs.onMain(() -> {
            shadowOf(page).getWebViewClient().onReceivedError(page, subresource, null);
            return null;
        });
        // the app's process as a device lists it (Robolectric's own entry has pid 0, which the kill loop skips)
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                Collections.singletonList(new RunningAppProcessInfo(game.getPackageName(), 4242, null)));
        final int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }

            public void checkPermission(Permission perm) {
            }
        });
        try {
            Jobs.onMain(() -> byBack.findViewById(ResUtil.getWidgetId(game, "sw_id_dialog_custom_ensure")).performClick());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(4242));
        assertEquals(0, exitStatus[0]);
    }
}
