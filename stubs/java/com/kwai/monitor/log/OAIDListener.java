/*
 * Stand-in for KuaiShou TurboAgent's OAID listener (com.kwai.monitor.log.OAIDListener), which
 * SWKuaiShouActionSDKReflect implements through a proxy.
 */
package com.kwai.monitor.log;

public interface OAIDListener {
}
