/*
 * Keeps the main loop alive. CrashReporter.startLooperGuard posts this runnable, and it reruns
 * Looper.loop after reporting any throwable, never returning.
 */
package com.alrerix.clogic.login;

import android.os.Looper;

/**
 * 消息循环守护 Runnable
 */
final class LooperGuardRunnable implements Runnable {
    public void run() {
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                CrashReporter.reportCrash(e);
            }
        }
    }
}
