/*
 * Stand-in for the Android-OAID library's registration entry point
 * (com.github.gzuliyujiang.oaid.DeviceIdentifier), which OaidHelper calls by name.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static void register(Application application) {
    }
}
