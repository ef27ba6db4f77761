/*
 * Receives the READ_PHONE_STATE result requested by PhoneStatePermissionListener and reads the
 * activity and Runnable from that listener. A grant moves on to the storage-permission dialog; a
 * denial records the IMEI-disabled flag and runs the Runnable.
 */
package com.alrerix.clogic.in.helper;

import com.alrerix.sx.activate.PrefsStore;

public class PhoneStatePermissionCallback implements PermissionUtil.IOnPermissionCallback {

    public final PhoneStatePermissionListener owner;

    public PhoneStatePermissionCallback(PhoneStatePermissionListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPermissionDenied() {
        PrefsStore.setImeiDisabled(owner.activity, true);
        owner.runnable.run();
    }

    @Override
    public void onPermissionGranted() {
        PermissionUtil.checkAndRequireWritePermission(owner.activity, owner.runnable);
    }
}
