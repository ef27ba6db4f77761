/*
 * Stand-in for the channel SDK (com.sboran.game.sdk), a sign-in/billing service that can't be had
 * here. SdkManager throws it when a call is given no listener.
 */
package com.sboran.game.sdk;

public class SDKCallbackListenerNullException extends Exception {

    public SDKCallbackListenerNullException(String message) {
        super(message);
    }
}
