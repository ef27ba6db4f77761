/*
 * Resumes playback at the activity's saved position in milliseconds by seeking before starting; a
 * resumePosition of 0 plays from the beginning.
 */
package com.alrerix.clogic.in.task;

class VideoStartRunnable implements Runnable {
    final VideoPreparedListener owner;

    VideoStartRunnable(VideoPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.videoLayout.videoView.seekTo(owner.activity.resumePosition);
        owner.activity.videoLayout.videoView.start();
    }
}
