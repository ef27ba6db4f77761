/*
 * Closes the video activity through finishWithResult once playback reaches its end.
 */
package com.alrerix.clogic.in.task;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final SWVideoActivity activity;

    VideoCompletionListener(SWVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.finishWithResult();
    }
}
