/*
 * Runs on a pool thread started by IconConfigCallback. It opens an HTTP connection to the icon
 * URL, decodes the stream into a Bitmap and posts SetIconBitmapRunnable to the main looper. Any
 * exception falls back to getNormalAndRebateFloatIcon, called from this pool thread.
 */
package com.alrerix.sx.floatview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.alrerix.sx.activate.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadIconTask implements Runnable {

    final IconConfigCallback callback;

    final String url;

    DownloadIconTask(IconConfigCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            URL conUrl = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) conUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            //获取到输入流
            InputStream is = conn.getInputStream();
            Bitmap myImg = BitmapFactory.decodeStream(is);
            is.close();

            Logger.logDebug("设置浮点");

            // A main-looper Handler is needed because the ImageView may only be changed on the UI
            // thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new SetIconBitmapRunnable(this, myImg));
        } catch (Exception e) {
            e.printStackTrace();
            callback.floatIcon.getNormalAndRebateFloatIcon();
        }
    }

}
