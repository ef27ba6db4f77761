/*
 * Stand-in for the channel SDK (com.sboran.game.sdk), a sign-in/billing service that can't be had
 * here. Every SdkManager answer comes through this listener as a result code and a message; the
 * codes are listed in SdkManager.
 */
package com.sboran.game.sdk;

public interface SDKCallBackListener {

    void callBack(int requestCode, String callbackContent);
}
