/*
 * Stand-in for UC Gism's OAID callback (com.gism.sdk.callback.onOaidGetCallback), which
 * SWUCActionSDKReflect implements through a proxy.
 */
package com.gism.sdk.callback;

public interface onOaidGetCallback {
}
