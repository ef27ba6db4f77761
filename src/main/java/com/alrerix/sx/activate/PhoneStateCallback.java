/*
 * Continues initPermissions after the READ_PHONE_STATE answer: a grant moves on to the storage
 * check, while a denial saves the IMEI-disabled flag and runs the pending action.
 */
package com.alrerix.sx.activate;

class PhoneStateCallback implements PermissionUtil2.PermissionCallback {
    final PhoneStateClickListener owner;

    PhoneStateCallback(PhoneStateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted() {
        PermissionUtil2.checkStoragePermission(this.owner.activity, this.owner.grantedAction);
    }

    @Override
    public void onPermissionDenied() {
        // 权限被拒绝，禁用IMEI
        PrefsStore.setImeiDisabled(this.owner.activity, true);
        this.owner.grantedAction.run();
    }
}
