/*
 * Stand-in for the Android-OAID library's lookup (com.github.gzuliyujiang.oaid.DeviceID), which
 * OaidHelper calls by name. The id it answers is derived from the device's ANDROID_ID (the same
 * device always gets the same id) and kept for a test to read.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceID {
    public static String lastOaid;

    private DeviceID() {
    }

    public static boolean supportedOAID(Context context) {
        return true;
    }

    public static void getOAID(Context context, IGetter getter) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        lastOaid = UUID.nameUUIDFromBytes(("oaid/" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        getter.onOAIDGetComplete(lastOaid);
    }
}
