/*
 * Runnable that calls retryRequest on its PermissionHostFragment, but only while that fragment is
 * still added to an activity.
 */
package com.alrerix.sx.permission;

class FragmentRetryTask implements Runnable {
    final PermissionHostFragment fragment;

    FragmentRetryTask(PermissionHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A detached fragment has no activity to request from, so the retry is dropped.
        if(!this.fragment.isAdded()) {
            return;
        }

        this.fragment.retryRequest();
    }
}
