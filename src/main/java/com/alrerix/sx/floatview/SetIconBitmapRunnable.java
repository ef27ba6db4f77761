/*
 * Carries the downloaded Bitmap to the main looper and sets it on the icon view, reached through
 * the download task's callback.
 */
package com.alrerix.sx.floatview;

import android.graphics.Bitmap;

class SetIconBitmapRunnable implements Runnable {

    final DownloadIconTask downloadTask;
    final Bitmap bitmap;

    SetIconBitmapRunnable(DownloadIconTask downloadTask, Bitmap bitmap) {
        this.downloadTask = downloadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        downloadTask.callback.floatIcon.iconView.setImageBitmap(bitmap);
    }

}
