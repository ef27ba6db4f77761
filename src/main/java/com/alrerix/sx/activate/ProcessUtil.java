/*
 * Works with the running processes that ActivityManager reports. It finds the current process's
 * name, ends every process that belongs to this package, and reads a process's parent id through
 * reflection. getRunningProcesses returns null, not an empty iterator, when nothing is reported,
 * and both callers check for that null.
 */
package com.alrerix.sx.activate;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProcessUtil {
	

	/**
	 * Get current running processes
	 */
	private static Iterator<RunningAppProcessInfo> getRunningProcesses(Context context) {
		// getRunningAppProcesses may return null; both null and an empty list give a null
		// iterator.
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
		Iterator<RunningAppProcessInfo> iterator = null;
		if (appProcessInfos != null && !appProcessInfos.isEmpty()) {
			iterator = appProcessInfos.iterator();
		}
		return iterator;
	}

	/**
	 * Get the current process name
	 * Format: applicationName:subProcessName or applicationName
	 */
	public static String getCurrentProcessName(Context context) {
		// Matches this process's pid against the reported list; the name stays null when the pid
		// is not listed.
		int currentProcessId = android.os.Process.myPid();
		Iterator<RunningAppProcessInfo> iterator = getRunningProcesses(context);
		String currentProcessName = null;
		if (iterator != null) {
			while (iterator.hasNext()) {
				RunningAppProcessInfo appProcessInfo = iterator.next();
				if (appProcessInfo.pid == currentProcessId) {
					currentProcessName = appProcessInfo.processName;
					break;
				}
			}
		}
		return currentProcessName;
	}
	
	/**
	 * Kill all the processes of this application
	 */
	public static void killAppProcesses(Context context) {
		try {
			ArrayList<Integer> arrayList = new ArrayList<Integer>();
			Iterator<RunningAppProcessInfo> iterator = getRunningProcesses(context);
			if (iterator != null) {
				String applicationFullName = context.getPackageName(); // Full application process name
				while (iterator.hasNext()) {
					RunningAppProcessInfo appProcessInfo = iterator.next();
					// Matches the main process exactly, and sub-processes named "package:suffix".
					// The colon keeps another package that shares the prefix, such as "com.a.bx"
					// for "com.a.b", from matching.
					if (appProcessInfo.processName.equals(applicationFullName)
							|| appProcessInfo.processName.startsWith(applicationFullName + ":")) {
						arrayList.add(appProcessInfo.pid);
					}
				}
			}
			// If the context is an Activity that is not already finishing, it is finished before
			// any process is killed.
			if (context instanceof Activity && !((Activity)context).isFinishing()) {
				((Activity)context).finish();
			}
			Iterator<Integer> processesIterator = arrayList.iterator();
			while (processesIterator.hasNext()) {
				int processId = processesIterator.next();
				// Entries with pid 0 are skipped and never passed to killProcess.
				if (processId != 0) {
					android.os.Process.killProcess(processId);
				}
			}
			// Ends this process with status 0 if it is still running after the kills.
			System.exit(0);
		} catch (Exception e) {
			// Any exception is printed and swallowed, so a failure leaves processes running and
			// the caller is not told.
			e.printStackTrace();
		}
	}
	
	/**
     * 获取父进程的id
     * 
     * @param childPid 子进程id
     * @return 父进程id, 失败时为-1
	 */
	public static int getParentPid(int childPid) {
        // -1 is the sentinel returned when the lookup or the call fails.
        int parentId = -1;
        try {
            Class<android.os.Process> processClass = android.os.Process.class;
            // getParentPid is found by reflection on android.os.Process; any Throwable from the
            // lookup or invoke is caught and leaves the -1 sentinel.
            Method method = processClass.getDeclaredMethod("getParentPid", int.class);
            parentId = (Integer) method.invoke(null, childPid);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return parentId;
	}
}
