/*
 * Logs a game in with the plain game id and follows the float icon that then appears. It checks
 * that no notice dialog was shown, that the red point is visible, that the icon can be dragged,
 * and that a tap opens the user center and removes the icon. It then checks that the icon returns
 * when the game resumes. The icon is found among the views that Robolectric's window manager
 * shadow records. touch sends synthetic MotionEvents straight to the icon on the main thread, so
 * drags and taps go through the icon's own touch handling.
 */
package com.alrerix.cbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.dialog2.NoticeDialog;
import com.alrerix.sx.floatview.FloatIconManager;
import com.alrerix.sx.floatview.FloatView;
import com.alrerix.sx.floatwindow.FloatWindowManager;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatIconTest {

    @Test
    public void loginWithoutANoticeGoesStraightOnThenTheFloatIconShowsItsRedPointMovesOpensTheUserCenterAndComesBack() {
        // The plain game id is the setup that the assertions below expect to have no notice
        // dialog.
        MainActivity game = DefaultGame.startAndLogin("SW_GAME_ID", DefaultGame.PLAIN_GAME);
        // the game has no notice: login went straight on
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof NoticeDialog));
        // nor an age tip: its age type is "0"
        Jobs.await(() -> "0".equals(SdkSession.getInstance().getChannelName()));
        // FloatWindowManager reports no float view, while the icon itself is found below among the
        // window manager's views.
        assertFalse(FloatWindowManager.isFloatViewShown());
        // The shadow keeps every view added to the activity's window manager. That is how the icon
        // is found now and how its removal is checked later.
        ShadowWindowManagerImpl windows = Shadow.extract(game.getWindowManager());
        Jobs.await(() -> windows.getViews().stream().anyMatch(v -> v instanceof FloatView));
        // The first FloatView is kept so that, after the tap, this same instance can be checked as
        // gone from the window list.
        final FloatView icon = (FloatView) windows.getViews().stream().filter(v -> v instanceof FloatView).findFirst().get();
        // a new account has no gift but a coupon: the red point shows
        Jobs.await(() -> icon.findViewById(R.id.id_bok_float_view_red_point).getVisibility() == View.VISIBLE);

        // dragged down 200 px it follows the finger
        touch(icon, MotionEvent.ACTION_DOWN, 10, 100);
        // Worked example: the finger goes down at y 100 and moves to y 300, a 200 px drag. The
        // assertion below expects the icon's layout y to equal that 200.
        touch(icon, MotionEvent.ACTION_MOVE, 10, 300);
        touch(icon, MotionEvent.ACTION_UP, 10, 300);
        // getParams().y is the icon's position in the window, so the drag is checked on the window
        // layout, not on a view offset.
        assertEquals(200, icon.getParams().y);

        // a tap opens the user center and hides the icon
        touch(icon, MotionEvent.ACTION_DOWN, 10, 100);
        // Down and up at the same point with no move between them is the tap case, not a drag.
        touch(icon, MotionEvent.ACTION_UP, 10, 100);
        // nextPage gives the activity that the tap started. Its WebView's last URL must name the
        // user center.
        Activity page = DefaultGame.nextPage(game);
        assertTrue(shadowOf(Jobs.webViewOf(page)).getLastLoadedUrl().contains("type=swUserCenter"));
        // Once the icon is reported hidden, it must be out of the window manager's views, not just
        // invisible.
        Jobs.await(() -> !FloatIconManager.isFloatIconShowing());
        assertFalse(windows.getViews().contains(icon));

        // the page closes and the game resumes: the icon shows again
        Jobs.onMain(() -> {
            page.finish();
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
            return null;
        });
        // Any FloatView is accepted here; it need not be the instance removed earlier.
        Jobs.await(() -> windows.getViews().stream().anyMatch(v -> v instanceof FloatView));
    }

    /**
     * Builds a one-pointer event with downTime 0, eventTime now and no meta state, and dispatches
     * it on the main thread.
     */
    private static void touch(final View view, final int action, final float x, final float y) {
        Jobs.onMain(() -> view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)));
    }
}
