/*
 * Stand-in for ByteDance AppLog's OAID observer (com.bytedance.applog.IOaidObserver), which the
 * TouTiao wrapper implements through a proxy and registers.
 */
package com.bytedance.applog;

public interface IOaidObserver {
}
