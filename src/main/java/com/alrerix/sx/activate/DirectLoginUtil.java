/*
 * Caches a string given by the caller, encrypted, in an app file and on the SD card. It reads the
 * string back with the same order as the activation flags: the app file first, then the SD card.
 * Whatever it finds is copied to the other store before it is decrypted and returned.
 */
package com.alrerix.sx.activate;

import android.content.Context;
import android.text.TextUtils;

public class DirectLoginUtil {

    /**
     * Cache the user info for direct login completely
     */
    public static void saveDirectLoginUser(Context context, String content) {
        AesCipher aesCipher = new AesCipher();
        // The parameter is replaced by its ciphertext, so both stores receive the encrypted form,
        // not the caller's plain text.
        content = aesCipher.encrypt(content);

        // save the direct login user to app file
        String deviceDirectLoginPath = StorageKeys.getDeviceDirectLoginFileName();
        if (FileStorage.writeFile(context, deviceDirectLoginPath, content)) {
            Logger.logDebug("save direct login user to app file successfully");
        } else {
            Logger.logDebug("save direct login user to app file failed");
        }

        // save the direct login user to sd card file
        String deviceDirectLoginFilePath = StorageKeys.getDeviceDirectLoginFileName();
        // Runs even if the app write failed; each outcome is only logged.
        if (SdCardFiles.writeSdFile(context, deviceDirectLoginFilePath, content)) {
            Logger.logDebug("save direct login user to sd card file successfully");
        } else {
            Logger.logDebug("save direct login user to sd card file failed");
        }
    }

    /**
     * Get the information of direct login user
     */
    public static String getDirectLoginUser(Context context) {
        String content = "";
        String deviceDirectLoginPath = StorageKeys.getDeviceDirectLoginFileName();
        content = FileStorage.readFile(context, deviceDirectLoginPath);
        // A null or empty app read falls back to the SD copy.
        if (TextUtils.isEmpty(content)) {
            // read from sd card file
            String deviceDirectLoginFilePath = StorageKeys.getDeviceDirectLoginFileName();
            content = SdCardFiles.readSdFile(context, deviceDirectLoginFilePath);
            if (TextUtils.isEmpty(content)) {
                Logger.logError("not get the direct login user from the sd card file");
            } else {
                Logger.logDebug("get the direct login user from the sd card file");
                // A value found only on the SD card is written back to the app file; the write
                // result is ignored.
                FileStorage.writeFile(context, StorageKeys.getDeviceDirectLoginFileName(), content);
            }
        } else {
            Logger.logDebug("get the direct login user from the app file");
            // Each successful app read rewrites the SD copy with the same ciphertext.
            SdCardFiles.writeSdFile(
                context, StorageKeys.getDeviceDirectLoginFileName(), content
            );
        }

        // Only non-empty content is decrypted; when neither store has the value, the raw empty or
        // null read result is returned.
        if (!TextUtils.isEmpty(content)) {
            // decrypt it
            AesCipher aesCipher = new AesCipher();
            content = aesCipher.decrypt(content);
        }
        return content;
    }
}
