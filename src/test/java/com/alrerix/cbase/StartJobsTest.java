/*
 * With an intro video path in meta-data, checks that init waits for SWVideoActivity. The game
 * starts the video for a result, and the init-success toast is absent until the video's completion
 * finishes it and its result code goes back to the game. After that, the game's exit button shows
 * the SDK's ExitDialog. The video activity is built by hand from the started intent, because
 * Robolectric only records the start.
 */
package com.alrerix.cbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.VideoView;

import com.alrerix.clogic.in.task.SWVideoActivity;
import com.alrerix.sx.dialog2.ExitDialog;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartJobsTest {

    @Test
    public void theIntroVideoPlaysBeforeInitCompletesThenTheExitButtonShowsTheSdksExitDialog() {
        final MainActivity game = DefaultGame.build(true, "SW_VIDEO_PATH", "/sdcard/intro.mp4");
        Jobs.await(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        final ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(SWVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        // newer Android: no permission was asked for
        assertNull(shadowOf(game).getLastRequestedPermission());
        // Only compared, not awaited: at this point init must not have completed before the video
        // result.
        assertNotEquals("初始化成功", ShadowToast.getTextOfLatestToast());

        // the video plays to its end; its result completes the init
        final Activity video = Jobs.onMain(() -> Robolectric.buildActivity(SWVideoActivity.class, started.intent).setup().get());
        // find searches the video page's view tree for its VideoView, whose shadow holds the
        // completion listener.
        final VideoView player = (VideoView) DefaultGame.find(video.getWindow().getDecorView(), v -> v instanceof VideoView);
        Jobs.onMain(() -> {
            // Calling the shadow's completion listener plays out the video's end; the MediaPlayer
            // argument is null.
            shadowOf(player).getOnCompletionListener().onCompletion(null);
            return null;
        });
        // The completion handler is what finishes the video activity.
        assertTrue(video.isFinishing());
        Jobs.onMain(() -> {
            // Sends the video's result code back to the game with the original intent and no data,
            // as the platform would on return.
            shadowOf(game).receiveResult(started.intent, shadowOf(video).getResultCode(), null);
            return null;
        });
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));

        // the default build has its own exit dialog
        Jobs.onMain(() -> game.findViewById(R.id.br_bindPhoneTipSubmit).performClick());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
