package com.alrerix.sx.emulator;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs on an emulator, from the build's fingerprint and hardware: 1 yes, 0 no.
 */
public class EmulatorDetector {
    private static final EmulatorDetector INSTANCE = new EmulatorDetector();

    public static EmulatorDetector getInstance() {
        return INSTANCE;
    }

    public int detect(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String hardware = String.valueOf(Build.HARDWARE);
        boolean emulator = fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || hardware.contains("goldfish") || hardware.contains("ranchu");
        return emulator ? 1 : 0;
    }
}
