/*
 * Drives the periodic play-time check for the logged-in user. verifyToken sends the online verify
 * request, and its callback stores the page URL and calls checkPlayable, whose reply either shows
 * a dialog or starts the timer. startTimer schedules a PollTask on a new Timer that sends the
 * index request at once and then every delayTime minutes; TimePollCallback passes each reply to
 * the session's TipListener. The singleton owns the timer and task, and stopTimer runs before each
 * new schedule because a cancelled TimerTask cannot be scheduled again.
 */
package com.alrerix.sx.playtime;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.timecheck.RealNameTimeRequest;
import com.alrerix.sx.onlineverify.OnlineVerifyRequest2;
import com.alrerix.sx.realname3.RealNameIndexRequest;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.request2.RequestUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 游戏可玩时长
 */
public class PlayTimeMonitor {

    private static PlayTimeMonitor instance;

    private Timer timer;
    private PollTask pollTask;

    private PlayTimeMonitor() {
    }

    /**
     * Catches every exception, because an exception escaping a TimerTask ends the Timer thread and
     * stops all later runs.
     */
    private class PollTask extends TimerTask {
        @Override
        public void run() {
            try {
                poll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 轮询，获得弹窗及禁止登录游戏信息
     */
    private void poll() {
        SWUser user = SdkSession.getInstance().getUser();
        // With no user there is nothing to check; the timer keeps running and tries again next
        // period.
        if (user == null) {
            return;
        }
        boolean real = SdkSession.getInstance().isCpsReady();
        boolean adult = SdkSession.getInstance().isCpsEnabled();
        RequestUtils.request(new RealNameIndexRequest(real, adult), new TimePollCallback(this));
    }

    /**
     * Both fields are cleared so that startTimer creates a fresh Timer and task, since cancelled
     * ones throw IllegalStateException if scheduled again.
     */
    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (pollTask != null) {
                pollTask.cancel();
                pollTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PlayTimeMonitor getInstance() {
        if (instance == null) {
            synchronized (PlayTimeMonitor.class) {
                if (instance == null) {
                    instance = new PlayTimeMonitor();
                }
            }
        }
        return instance;
    }

    static void checkPlayable(Activity activity) {
        boolean real = SdkSession.getInstance().isCpsReady();
        boolean adult = SdkSession.getInstance().isCpsEnabled();
        RequestUtils.request(new RealNameTimeRequest(real, adult), new PlayableCheckCallback(activity));
    }

    public static void verifyToken(Activity activity) {
        RequestManager.request(new OnlineVerifyRequest2(activity.getApplicationContext()),
                new VerifyTokenCallback(activity), false);
    }

    /**
     * 定时调用了RealNameIndexRequest实名认证接口，用于动态检测实名认证相关操作
     */
    public void startTimer(int delayTime) {
        // Zero returns early and leaves any running timer untouched. A negative value reaches
        // schedule, which throws; stopTimer has already run by then, and the catch only logs.
        if (delayTime == 0) {
            return;
        }

        stopTimer();
        // The period is in minutes: delayTime 1 gives 1 * 60 * 1000 = 60000 ms, with the first run
        // at zero delay.
        try {
            if (timer == null) {
                timer = new Timer();
            }
            if (pollTask == null) {
                pollTask = new PollTask();
            }

            // 先调用一次
            timer.schedule(pollTask,
                    0,
                    delayTime * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
