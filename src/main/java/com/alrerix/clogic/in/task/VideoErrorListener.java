/*
 * Closes the video activity through finishWithResult on any playback error, whatever the error
 * codes are.
 */
package com.alrerix.clogic.in.task;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final SWVideoActivity activity;

    VideoErrorListener(SWVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        activity.finishWithResult();
        // Returning false marks the error as unhandled, so MediaPlayer also calls any completion
        // listener.
        return false;
    }
}
