/*
 * Reads and writes UTF-8 strings in the app's private files directory and deletes files there by
 * relative path. Each method catches exceptions itself: writeFile reports failure as false,
 * readFile as an empty string, and clearTokenFile only logs.
 */
package com.alrerix.sx.activate;

import android.content.Context;
import android.text.TextUtils;

import com.alrerix.sx.request.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileStorage {

    public static boolean writeFile(final Context context, final String fileName, final String content) {
        // Null or empty content, or an empty name, writes nothing and returns false, so callers
        // such as saveActivateFlag log a failure instead of creating an empty file.
        if ((content == null) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(content)) {
            return false;
        }

        boolean result = false;
        FileOutputStream fos = null;

        try {
            // MODE_PRIVATE replaces any existing content of the file rather than appending to it.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(content.getBytes("utf-8"));
            fos.flush();
            result = true;
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
        }

        return result;
    }


    public static String readFile(final Context context, final String fileName) {
        // A null context, a missing file or any read error all yield "", which the activation
        // getters treat as not found.
        if ((context == null) || TextUtils.isEmpty(fileName)) {
            return "";
        }

        String res = "", temp = "";
        FileInputStream fis = null;

        try {
            fis = context.openFileInput(fileName);
            final byte[] buffer = new byte[512];
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int readCnt = 0;

            // read returns -1 at end of file. All chunks of up to 512 bytes are collected before
            // decoding, so a multi-byte UTF-8 character split across two chunks still decodes
            // correctly.
            while ((readCnt = fis.read(buffer)) > -1) {
                bos.write(buffer, 0, readCnt);
            }
            temp = new String(bos.toByteArray(), "utf-8");
            res += temp;

        } catch (final Exception e) {
            res = "";
        } finally {
            IoUtils.closeQuietly(fis);
        }

        return res;
    }

    public static void clearTokenFile(Context context, String path) {
        Logger.logError("clear token from app file called");
        // The path is resolved under the app's files directory, the same place openFileOutput
        // writes to. The file is deleted only if it exists, and the delete result is logged.
        String fileName = context.getFilesDir().getAbsolutePath() + File.separator + path;
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        try {
            File file = new File(fileName);
            if (file.exists()) {
                Logger.logError("clear token from app file path = " + fileName + ", result :" + file.delete());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
