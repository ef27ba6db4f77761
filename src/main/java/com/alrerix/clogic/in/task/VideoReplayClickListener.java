/*
 * Skip-button click handler created by VideoShowButtonRunnable; it reaches the activity through
 * that owner, hides the loading view and finishes the activity with its result.
 */
package com.alrerix.clogic.in.task;

import android.view.View;

class VideoReplayClickListener implements View.OnClickListener {
    final VideoShowButtonRunnable owner;

    VideoReplayClickListener(VideoShowButtonRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View button) {
        owner.activity.videoLayout.loadingView.setVisibility(View.GONE);
        owner.activity.finishWithResult();
    }
}
