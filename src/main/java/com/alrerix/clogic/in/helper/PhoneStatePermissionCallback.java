package com.alrerix.clogic.in.helper;

import com.alrerix.sx.activate.PrefsStore;

/**
 * Ends the phone-state request started from PhoneStatePermissionListener.
 */
public class PhoneStatePermissionCallback implements PermissionUtil.IOnPermissionCallback {

    public final PhoneStatePermissionListener this$0;

    public PhoneStatePermissionCallback(PhoneStatePermissionListener this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    public void onPermissionDenied() {
        // Saving the switch makes init skip the phone-state prompt next time.
        PrefsStore.setImeiDisabled(this$0.activity, true);
        this$0.runnable.run();
    }

    @Override
    public void onPermissionGranted() {
        // A grant continues into the storage flow, and that flow runs the runnable itself.
        PermissionUtil.checkAndRequireWritePermission(this$0.activity, this$0.runnable);
    }
}
