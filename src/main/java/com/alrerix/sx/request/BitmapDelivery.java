/*
 * Runs on the main thread to hand a downloaded icon to the task's callback.
 */
package com.alrerix.sx.request;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * description：网络请求的数据发送
 */
class BitmapDelivery implements Runnable {
    final BitmapDownloadTask task;
    final Bitmap bitmap;

    BitmapDelivery(BitmapDownloadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bitmap, left by any download or decode failure, is reported through onNegative
        // with an empty Bundle.
        if (bitmap != null) {
            task.callback.onPositive(bitmap);
        } else {
            task.callback.onNegative(new Bundle());
        }
    }

}
