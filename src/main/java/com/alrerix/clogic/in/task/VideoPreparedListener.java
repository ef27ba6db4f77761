package com.alrerix.clogic.in.task;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final SWVideoActivity activity;

    VideoPreparedListener(SWVideoActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayer player) {
        // 8 is View.GONE, which hides the loading view.
        activity.videoLayout.loadingView.setVisibility(8);
        // Playback is started from a runnable posted to the main handler, not inside this
        // callback.
        activity.mainHandler.post(new VideoStartRunnable(this));
    }
}
