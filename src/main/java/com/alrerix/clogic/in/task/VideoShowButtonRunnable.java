package com.alrerix.clogic.in.task;

import android.view.View;

class VideoShowButtonRunnable implements Runnable {
    final SWVideoActivity activity;

    VideoShowButtonRunnable(SWVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A new click listener is attached each time this runs.
        activity.videoLayout.skipButton.setVisibility(View.VISIBLE);
        activity.videoLayout.skipButton.setOnClickListener(new VideoReplayClickListener(this));
    }
}
