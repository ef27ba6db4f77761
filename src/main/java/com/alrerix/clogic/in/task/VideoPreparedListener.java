/*
 * Once the video is prepared, hides the loading view and posts a VideoStartRunnable to the
 * activity's main handler, which seeks and starts playback on a later pass of that handler's loop.
 */
package com.alrerix.clogic.in.task;

import android.media.MediaPlayer;
import android.view.View;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final SWVideoActivity activity;

    VideoPreparedListener(SWVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        activity.videoLayout.loadingView.setVisibility(View.GONE);
        activity.mainHandler.post(new VideoStartRunnable(this));
    }
}
