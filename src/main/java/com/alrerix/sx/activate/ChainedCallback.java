/*
 * Forwards both outcomes straight to the wrapped callback, so a repeated request made after the
 * rationale dialog reports to the caller instead of showing the rationale again.
 */
package com.alrerix.sx.activate;

// 将结果转交给RationaleCallback持有的回调
class ChainedCallback implements PermissionUtil2.PermissionCallback {
    final RationaleCallback owner;

    ChainedCallback(RationaleCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted() {
        owner.next.onPermissionGranted();
    }

    @Override
    public void onPermissionDenied() {
        owner.next.onPermissionDenied();
    }
}
