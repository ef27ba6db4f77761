/*
 * Plays the intro video full screen with the skip button hidden at first; a runnable posted on the
 * main looper shows it after three seconds. finishWithResult ends the screen with RESULT_OK. The
 * prepared, completion, error and show-button listeners each receive this activity, so they can
 * reach videoLayout, resumePosition and finishWithResult.
 */
package com.alrerix.clogic.in.task;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.layout.SplashLayout;

/**
 * 开场视频，播放结束后返回结果给 SdkDispatcher2（requestCode 0x404），初始化继续
 */
public class SWVideoActivity extends Activity {
    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread, where the skip
     * button can be changed.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Playback position in milliseconds, written in onPause.
     */
    int resumePosition;
    SplashLayout videoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoLayout = new SplashLayout(this);
        setContentView(videoLayout);
        // 跳过按钮 3 秒后显示
        videoLayout.skipButton.setVisibility(View.GONE);
        mainHandler.postDelayed(new VideoShowButtonRunnable(this), 3000);
        videoLayout.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoLayout.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoLayout.videoView.setOnErrorListener(new VideoErrorListener(this));
        // The path comes from the app metadata key SW_VIDEO_PATH; it is set after all listeners
        // are attached, so prepared and error events find them in place.
        videoLayout.videoView.setVideoPath(AppMetaData.getMetaValue(this, "SW_VIDEO_PATH"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumePosition = videoLayout.videoView.getCurrentPosition();
    }

    final void finishWithResult() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
