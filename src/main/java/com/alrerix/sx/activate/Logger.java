package com.alrerix.sx.activate;

import android.content.Context;
import android.util.Log;

public class Logger {
	
	// Set the LOG TAG as a constant
	private static final String LOG_TAG = "sw_sdk_cn";
	
	// The log switch, true means open the log, false means close the log
	private static boolean enabled = true;
	
	public static void initLogging(Context context) {
		boolean isDebug = AppMetaData.isDebugMode(context);
		enabled = isDebug;
	}
	
	/**
	 * Error log
	 */
	public static void logError(String msg) {
		if (enabled) {
			Log.e(LOG_TAG, msg);
		}
	}
	
	/**
	 * Debug log
	 */
	public static void logDebug(String msg) {
		if (enabled) {
			Log.d(LOG_TAG, msg);
		}
	}

	public static void setLogEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}
}
