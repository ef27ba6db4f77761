package com.alrerix.sdk.callback;

/**
 * Called once the permission prompts are over.
 */
public interface SWPermsCallback {
    void onPermissions();
}
