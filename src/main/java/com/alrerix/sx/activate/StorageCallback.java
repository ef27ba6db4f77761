/*
 * Ends the storage step of the permission flow: the pending action runs whether storage is granted
 * or denied. A denial also saves the storage-disabled flag, which makes checkStoragePermission
 * skip asking again.
 */
package com.alrerix.sx.activate;

import android.app.Activity;
import android.util.Log;

final class StorageCallback implements PermissionUtil2.PermissionCallback {
    final Runnable action;
    final Activity activity;

    StorageCallback(Runnable action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        Log.i("xqx-test", "请求存储权限...onPermissionGranted");
        this.action.run();
    }

    @Override
    public void onPermissionDenied() {
        Log.i("xqx-test", "请求存储权限...onPermissionDenied");
        this.action.run();
        PrefsStore.setStorageDisabled(this.activity, true);
    }
}
