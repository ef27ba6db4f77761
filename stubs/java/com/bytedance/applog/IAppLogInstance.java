/*
 * Stand-in for ByteDance AppLog's instance type (com.bytedance.applog.IAppLogInstance), handed to
 * BDConvert.init by the TouTiao wrapper.
 */
package com.bytedance.applog;

public interface IAppLogInstance {
}
