/*
 * Shows short toasts while dropping any toast requested within one second of the last one shown.
 * All three methods share one static timestamp, so a toast from any of them suppresses the others
 * for that second. Two of the methods resolve a message key to a string resource through ResUtil,
 * and showToast displays its text as given.
 */
package com.alrerix.sx.activate;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Time of the last toast actually shown, in milliseconds. Zero means none has been shown yet,
     * so the first request always shows.
     */
    private static long lastToastTime;

    public static void showToastByCode(Context context, String errorCodeLang) {
        if (context != null && !TextUtils.isEmpty(errorCodeLang)) {
            if(lastToastTime > 0) {
                long current = System.currentTimeMillis();
                // Example: a toast shown at 5000 blocks requests up to 6000, and a request at 6001
                // shows. A dropped request does not move the timestamp.
                if(current - lastToastTime <= 1000) {
                    Log.i("toast-test", "一秒内重复点击");
                    return;
                }
                lastToastTime = System.currentTimeMillis();
                // The key is looked up by name as a string resource of the context's package.
                int stringResId = ResUtil.getStringResId(context, errorCodeLang);
                Toast.makeText(context, context.getResources().getString(stringResId), Toast.LENGTH_SHORT).show();
            } else {
                lastToastTime = System.currentTimeMillis();
                int stringResId = ResUtil.getStringResId(context, errorCodeLang);
                Toast.makeText(context, context.getResources().getString(stringResId), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void showToast(Context context, String toastMsg) {
        if (context != null && !TextUtils.isEmpty(toastMsg)) {
            if(lastToastTime > 0) {
                long current = System.currentTimeMillis();
                if(current - lastToastTime <= 1000) {
                    return;
                }
                lastToastTime = System.currentTimeMillis();
                Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
            } else {
                lastToastTime = System.currentTimeMillis();
                Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Appends ", " plus the suffix to the resolved message, e.g. "Failed, 404". The same
     * one-second throttle applies.
     */
    public static void showToastWithSuffix(Context context, String errorCodeLang, String suffix) {
        if (context != null && !TextUtils.isEmpty(errorCodeLang)) {
            if(lastToastTime > 0) {
                long current = System.currentTimeMillis();
                if(current - lastToastTime <= 1000) {
                    return;
                }
                lastToastTime = System.currentTimeMillis();
                int stringResId = ResUtil.getStringResId(context, errorCodeLang);
                Toast.makeText(context, context.getResources().getString(stringResId)+ ", "+suffix, Toast.LENGTH_SHORT).show();
            } else {
                lastToastTime = System.currentTimeMillis();
                int stringResId = ResUtil.getStringResId(context, errorCodeLang);
                Toast.makeText(context, context.getResources().getString(stringResId) + ", "+suffix, Toast.LENGTH_SHORT).show();
            }
        }


    }
}
