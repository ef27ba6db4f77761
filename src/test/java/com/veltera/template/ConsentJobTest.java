/*
 * Starts SWStarterActivity without defaultBuild and drives its consent either through the
 * WebViewClient or through the native dialogs' buttons. assertGameOpened then checks that
 * MainActivity was started, the starter is finishing, HadShowInfoAgree is stored, and the
 * permission flag matches the answer given.
 */
package com.veltera.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.privacy.DevicePermissionDialog;
import com.alrerix.sx.privacy.PrivacyPolicyContentView;
import com.alrerix.sx.privacy.PrivacyPolicyDialog;
import com.alrerix.sx.privacy.SimpleMessageView;
import com.alrerix.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

/**
 * The consent's other cases: the page's disagree, the native policy dialog when the page fails
 * to load, and the next launch going straight in. Each answer is stored and opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentJobTest {

    @Test
    public void disagreeOnThePageEntersTheGameAndTheNextLaunchGoesStraightIn() {
        final SWStarterActivity starter = Jobs.onMain(() -> Robolectric.buildActivity(SWStarterActivity.class).setup().get());
        // Calls the client directly with the page's bridge URL, as Jobs.pageCall does after
        // finding the WebView in the view tree.
        Jobs.onMain(() -> starter.webViewClient.shouldOverrideUrlLoading(starter.webView, "suwanclient:noAgree?{}"));
        assertGameOpened(starter, false);

        final SWStarterActivity next = Jobs.onMain(() -> Robolectric.buildActivity(SWStarterActivity.class).setup().get());
        // HadShowInfoAgree, stored by the first answer, makes the second starter skip the page: no
        // WebView is made, yet MainActivity still opens.
        assertNull(next.webView);
        assertGameOpened(next, false);
    }

    @Test
    public void aPageLoadErrorShowsTheNativePolicyDialogWhoseAnswersEnterTheGame() {
        final SWStarterActivity starter = Jobs.onMain(() -> Robolectric.buildActivity(SWStarterActivity.class).setup().get());
        // A request that answers false to every boolean query, such as isForMainFrame. The starter
        // still falls back to the native policy dialog on this error.
        final WebResourceRequest subresource = (WebResourceRequest) Proxy.newProxyInstance(
                WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> false);
        Jobs.onMain(() -> {
            starter.webViewClient.onReceivedError(starter.webView, subresource, null);
            return null;
        });
        final Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PrivacyPolicyDialog);
        click(((PrivacyPolicyContentView) content(policy)).agreeButton);
        // the device permission ask comes first, on a fresh install
        assertTrue(ShadowDialog.getLatestDialog() instanceof DevicePermissionDialog);
        // Confirming the permission ask is the step that finally starts MainActivity.
        click(((SimpleMessageView) content(ShadowDialog.getLatestDialog())).confirmButton);
        assertGameOpened(starter, true);
    }

    private static void assertGameOpened(SWStarterActivity starter, boolean agreed) {
        assertEquals(MainActivity.class.getName(), shadowOf(starter).getNextStartedActivity().getComponent().getClassName());
        assertTrue(starter.isFinishing());
        assertTrue(PrefsStore.getBoolean(starter, "HadShowInfoAgree"));
        // In these tests needRequirePermission ends true only after the native dialog's agree; the
        // page's disagree leaves it false.
        assertEquals(agreed, SWOutSdk.getInstance().needRequirePermission());
    }

    private static View content(Dialog dialog) {
        // The dialog's own view is the first child of its content frame. Callers cast it to the
        // view class they expect in order to reach its buttons.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void click(final View button) {
        // Clicks run on the main thread, so whatever dialog or activity a click opens is in place
        // when the next assertion reads it.
        Jobs.onMain(() -> button.performClick());
    }
}
