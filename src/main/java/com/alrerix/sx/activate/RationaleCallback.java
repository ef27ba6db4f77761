package com.alrerix.sx.activate;

import android.app.Activity;

/**
 * Wraps a first request. A grant goes to next. A denial shows the rationale dialog once, and the
 * retry's result bypasses this class.
 */
final class RationaleCallback implements PermissionUtil2.PermissionCallback {
    final PermissionUtil2.PermissionCallback next;
    final Activity activity;
    final String message;
    final String permission;

    /**
     * Creates a new RationaleCallback instance with the required parameters.
     *
     * @param next       Delegate callback that receives the final result
     * @param activity   Activity used to display the rationale explanation
     * @param message    Text message describing why the permission is needed
     * @param permission Permission identifier being requested
     */
    RationaleCallback(PermissionUtil2.PermissionCallback next, Activity activity, String message, String permission) {
        this.next = next;
        this.activity = activity;
        this.message = message;
        this.permission = permission;
    }

    @Override
    public void onPermissionGranted() {
        PermissionUtil2.PermissionCallback nextCallback = this.next;
        if (nextCallback != null) {
            nextCallback.onPermissionGranted();
        }
    }

    @Override
    public void onPermissionDenied() {
        // showRationale returns without any callback when its arguments are invalid, which leaves
        // next unnotified.
        PermissionUtil2.showRationale(this.activity, this.message, this.permission, new ChainedCallback(this));
    }
}
