/*
 * Reads, writes and deletes small UTF-8 text files under the external storage root. It also saves
 * a dialog's window as a PNG image there. Every operation first checks storage permission and, for
 * the text files, that the storage state is MEDIA_MOUNTED, and it returns quietly on failure. The
 * text methods take a path relative to the storage root, so files written by writeSdFile can be
 * read back by readSdFile and removed by clearSdToken using the same relative path.
 */
package com.alrerix.sx.activate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.alrerix.sx.request.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SdCardFiles {

    /**
     * 删除sd卡文件
     */
    public static void clearSdToken(Context context, String sdFilepath) {
        Logger.logError("clear token from sd card file called");
        // Without storage permission or mounted storage the method does nothing. It only deletes
        // when the file exists, and it logs the delete result.
        if (!PermissionUtil2.hasStoragePermission(context)) {
            return;
        }
        // 检测sd是否可用
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + sdFilepath;
        if (TextUtils.isEmpty(sdPath)) {
            return;
        }
        File file;
        try {
            file = new File(sdPath);
            if (file.exists()) {
                Logger.logError("clear token file from sd card path = " + sdPath + ", result :" + file.delete());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 写文件到sd卡
     */
    public static boolean writeSdFile(Context context, String sdFilepath, String content) {
        boolean isSuccess = false;
        if (content == null) {
            return false;
        }
        if (TextUtils.isEmpty(sdFilepath) || TextUtils.isEmpty(content)) {
            return false;
        }
        if (!PermissionUtil2.hasStoragePermission(context)) {
            return false;
        }
        // 检测sd是否可用
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File sdCardDir = Environment.getExternalStorageDirectory();
        File file = new File(sdCardDir, sdFilepath);
        if (!file.exists()) {
            // Creates missing parent directories so that a nested relative path such as
            // "dir/sub/file" can be written.
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // Opening the stream without append mode truncates any existing file, so the content
            // fully replaces it.
            fos = new FileOutputStream(file);
            fos.write(content.getBytes("utf-8"));
            fos.flush();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including after a failed write.
            IoUtils.closeQuietly(fos);
        }
        return isSuccess;
    }


    /**
     * 读取sd卡文件
     */
    public static String readSdFile(Context context, String sdFilepath) {
        String content = "";
        if (context == null) {
            return content;
        }
        if (TextUtils.isEmpty(sdFilepath)) {
            return content;
        }
        // sd卡权限是否被授权
        if (!PermissionUtil2.hasStoragePermission(context)) {
            return content;
        }
        // 检测sd是否可用
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return content;
        }

        File sdCardFile = Environment.getExternalStorageDirectory();
        File file = new File(sdCardFile, sdFilepath);
        if (!file.exists() || !file.isFile()) {
            return content;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Reads in 512-byte chunks into memory. Decoding happens only after the loop ends, so
            // the whole byte sequence is decoded together.
            byte[] buffer = new byte[512];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = fis.read(buffer)) > -1) {
                bos.write(buffer, 0, len);
            }
            // content is assigned only after the full read, so an exception mid-read leaves the
            // empty result.
            content = bos.toString("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return content;
    }



    /**
     * @param fileName  照片名称
     * @param saveEndCallback 保存完毕后执行回调
     */
    public static void saveScreenshot(Activity activity, Dialog dialog, String fileName, Runnable saveEndCallback) {

        if (activity == null || dialog == null) {
            return;
        }

        if (!PermissionUtil2.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        View view = dialog.getWindow().getDecorView();

        // The drawing cache is turned on only for this capture, and it is copied into a new bitmap
        // of the view's measured size before being destroyed.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        if(b1==null)return;
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getPackageName() + File.separator);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (TextUtils.isEmpty(fileName)) {
            // An empty name falls back to the current time in milliseconds, so the file becomes
            // e.g. "<millis>.png".
            fileName = "";
            fileName += System.currentTimeMillis();
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getPackageName() + File.separator + fileName + ".png";
        File file = new File(path);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the output file cannot be opened, the method returns without compressing and
            // without running the callback.
            return;
        }
        // Quality 100 is used for PNG, which is lossless and ignores the quality value.
        b1.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        if(fOut != null) {
            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            if (fOut != null) {
                fOut.close();
            }
            // The scanner broadcast asks the media store to index the new file so that gallery
            // apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            activity.sendBroadcast(intent);
            if (saveEndCallback != null) {
                saveEndCallback.run();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
