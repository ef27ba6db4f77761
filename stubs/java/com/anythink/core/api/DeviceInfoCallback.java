/*
 * Stand-in for the TopOn/AnyThink SDK's test-mode device info callback
 * (com.anythink.core.api.DeviceInfoCallback), implemented by the plugins through a proxy.
 */
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String info);
}
