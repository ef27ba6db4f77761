/*
 * Builds and sends crash reports. reportCrash refreshes a static map of app, user, device and
 * Build fields, joins it with the stack traces into one text, and submits that text as a
 * CrashReportTask. startLooperGuard posts LooperGuardRunnable to the main thread so that
 * exceptions thrown in the main loop reach reportCrash instead of ending the process. The map
 * persists across calls, so keys with the same name are overwritten and other entries from earlier
 * reports remain.
 */
package com.alrerix.clogic.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.DeviceInfoHelper;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.crash.CrashReportTask;
import com.alrerix.sx.request.RequestManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 崩溃上报
 */
public class CrashReporter {
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by collectDeviceInfo and read by buildCrashInfo, so collectDeviceInfo must run first
     * for a report to carry current values.
     */
    private static Map<String, String> deviceInfo = new HashMap();

    static void reportCrash(Throwable throwable) {
        collectDeviceInfo(SWApplication.context);
        String crashInfo = buildCrashInfo(throwable);
        CrashReportTask task = new CrashReportTask(SWApplication.context, crashInfo);
        // Submitted with no callback, so the upload result is not observed here.
        RequestManager.request(task, null, false);
        String stackTrace = Log.getStackTraceString(throwable);
        // The clipboard toast appears only when the trace mentions ClipboardService and mentions
        // neither the foreground-service text nor the sandhook package.
        if (!stackTrace.contains("Service.startForeground()") && !stackTrace.contains("com.swift.sandhook")) {
            if (stackTrace.contains("ClipboardService")) {
                Toast.makeText(SWApplication.context, "未能访问到剪切板服务", 0).show();
            }
        }
    }

    private static String buildCrashInfo(Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = deviceInfo.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Each entry becomes one "key = value" line ahead of the traces; HashMap iteration
            // leaves the line order unfixed.
            String line = ((String) entry.getKey()) + " = " + ((String) entry.getValue()) + "\n";
            builder.append(line);
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();

        // The cause trace is printed again after the full trace, which already contains the cause
        // chain.
        if (cause != null) {
            cause.printStackTrace(printWriter);
        }

        printWriter.close();
        String crashInfo = builder.append(writer.toString()).toString();
        Log.d("sdk-test", "crashInfo = " + crashInfo);
        return crashInfo;
    }

    /**
     * 启动 LooperGuard，防止主循环中抛出未捕获异常导致进程退出
     */
    public static void startLooperGuard() {
        mainHandler.post(new LooperGuardRunnable());
    }

    private static void collectDeviceInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 1);
            if (packageInfo != null) {
                String packageName = packageInfo.applicationInfo.packageName;
                String versionName = "" + packageInfo.versionName;
                String versionCode = "" + packageInfo.versionCode;
                String gameId = AppMetaData.getGameId(context);
                String subPackageId = AppMetaData.getSwAdId(context);
                SWUser user = SdkSession.getInstance().getUser();
                // Added only while a user is logged in; after logout, the id and name from an
                // earlier report stay in the map.
                if (user != null) {
                    deviceInfo.put("用户ID", user.getUserId());
                    deviceInfo.put("账号名", user.getUserName());
                }

                deviceInfo.put("手机型号", DeviceInfoHelper.getDeviceModel());
                deviceInfo.put("手机系统版本", DeviceInfoHelper.getOsVersion());
                deviceInfo.put("包名", packageName);
                deviceInfo.put("版本名", versionName);
                deviceInfo.put("版本号", versionCode);
                deviceInfo.put("游戏ID", gameId);
                deviceInfo.put("子包ID", subPackageId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("sdk-test", "收集设备信息出错", e);
        }

        // Each declared Build field is read statically through reflection and stored under its
        // field name; a field that fails to read or holds null throws, is logged, and only that
        // field is skipped.
        Field[] fields = Build.class.getDeclaredFields();
        int count = fields.length;

        for (int i = 0; i < count; ++i) {
            Field field = fields[i];

            try {
                field.setAccessible(true);
                String name = field.getName();
                String value = field.get((Object) null).toString();
                deviceInfo.put(name, value);
            } catch (Exception e) {
                Log.e("sdk-test", "收集奔溃日志出错", e);
            }
        }
    }
}
