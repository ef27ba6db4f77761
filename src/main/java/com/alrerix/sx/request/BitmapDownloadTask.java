/*
 * Picks an icon URL from session state, downloads and decodes it on a pool thread, and posts the
 * result to the main thread through BitmapDelivery. BitmapDelivery then calls onPositive or
 * onNegative on the callback.
 */
package com.alrerix.sx.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.config.NetParams;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * description：请求处理task
 */
final class BitmapDownloadTask implements Runnable {

    /**
     * Read by BitmapDelivery on the main thread, not by this task.
     */
    final ICallback callback;

    BitmapDownloadTask(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // The default URL is kept when switch info is missing, or when a role exists but the
            // auto-login flag is off.
            String iconUrl = "https://h5.game-sdk.example/assets/sdk_float_icon.png";
            NetParams netParams = SdkSession.getInstance().getSwitchInfo();
            if (netParams != null) {
                // With no role, the normal float URL replaces the default only if it is non-empty.
                // With a role and auto-login, the rebate URL is used, or a fixed rebate icon when
                // that URL is empty.
                if (SdkSession.getInstance().getRole() == null) {//未登录
                    if (!TextUtils.isEmpty(netParams.getNormalFloatUrl())) {
                        iconUrl = netParams.getNormalFloatUrl();
                    }
                } else {
                    if (SdkSession.getInstance().isAutoLoginFlag()) {//自动登录情况
                        iconUrl = TextUtils.isEmpty(netParams.getRebateFloatUrl()) ?
                                "https://h5.game-sdk.example/assets/rebate_sdk_float_icon.png" : netParams.getRebateFloatUrl();
                    }
                }

            }
            URL url = new URL(iconUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The nested finally blocks close the stream before disconnecting, even when decoding
            // throws.
            try {
                conn.setDoInput(true);
                conn.connect();
                InputStream input = conn.getInputStream();
                try {
                    // decodeStream returns null for data it cannot decode, and that null is
                    // reported as a failure.
                    bitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                conn.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Also reached after a caught MalformedURLException or IOException, with bitmap still
        // null.
        RequestManager.mainHandler.post(new BitmapDelivery(this, bitmap));
    }
}
