package com.alrerix.clogic.in.task;

class VideoShowButtonRunnable implements Runnable {
    final SWVideoActivity activity;

    VideoShowButtonRunnable(SWVideoActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 0 is View.VISIBLE; a new click listener is attached each time this runs.
        activity.videoLayout.skipButton.setVisibility(0);
        activity.videoLayout.skipButton.setOnClickListener(new VideoReplayClickListener(this));
    }
}
