/*
 * Drives the anti-addiction checks for the logged-in user. fetchUserOnlineVerifyCode fetches and
 * caches a verify code, then calls checkGameLeftTimePlayable. Depending on that reply, the check
 * stops polling and shows a switch-account dialog, shows a message before polling, or starts
 * polling straight away. Polling runs on a java.util.Timer held by the singleton, and each tick
 * runs TimePollingTask, which sends a heartbeat and forwards any message to the registered
 * IAntiListener. startPolling and stopPolling replace and clear the shared timer and task fields.
 */
package com.alrerix.clogic.in.task.antiaddiction.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.antiaddiction.AntiNetworkExecutor;
import com.alrerix.clogic.in.task.antiaddiction.AntiResponseReturnData;
import com.alrerix.clogic.in.task.antiaddiction.gametime.GameTimeRequest;
import com.alrerix.clogic.in.task.antiaddiction.onlineverify.OnlineVerifyRequest;
import com.alrerix.clogic.in.task.antiaddiction.onlineverify.OnlineVerifyReturnData;
import com.alrerix.clogic.in.task.antiaddiction.timepolling.HeartBeatPollingRequest;
import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;

import java.util.Timer;
import java.util.TimerTask;

public class RealNamePollingUtil {

    /**
     * Filled lazily by getInstance; the static checks reach the polling state only through it.
     */
    public static RealNamePollingUtil instance;

    /**
     * Null whenever polling is stopped. A cancelled Timer cannot schedule again, so stopPolling
     * drops it and startPolling creates a new one.
     */
    public Timer timer;
    /**
     * Also recreated on each start, because a TimerTask that has been cancelled or already
     * scheduled cannot be scheduled again.
     */
    public TimePollingTask alarmTask;

    /**
     * Asks the server whether the user may keep playing, using the cached real-name and adult
     * flags. The reply decides whether polling stops or starts at a one-minute interval. A failed
     * request only logs and leaves polling as it was.
     */
    public static void checkGameLeftTimePlayable(final Activity activity) {
        boolean loginUserHadReal = RuntimeCacheHelper.getInstance().isLoginUserHadReal();
        boolean loginUserIsAdult = RuntimeCacheHelper.getInstance().isLoginUserIsAdult();
        GameTimeRequest requestData = new GameTimeRequest(loginUserHadReal, loginUserIsAdult);
        AntiNetworkExecutor.execute(requestData, new ICallback<String>() {
            @Override
            public void onPositive(String result) {
                AntiResponseReturnData model = AntiNetworkExecutor.gson.fromJson(result, AntiResponseReturnData.class);
                if (model == null) {
                    return;
                }
                // For an offline reply, polling is stopped before the activity check, so it stops
                // even when no dialog can be shown.
                if (model.getOffline() == 1) {
                    // 游戏离线，弹出提示框
                    RealNamePollingUtil.getInstance().stopPolling();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    new CustomDialog(activity, model.getMsg(), "切换账号",
                            true, new CustomDialog.ActionListener() {
                        @Override
                        public void onClick(View view) {
                            // Hands the switch-account action to the logout callback cached in
                            // RuntimeCacheHelper, with a null result.
                            RuntimeCacheHelper.getInstance().getLogoutCallback().onPositive(null);
                        }
                    }, false)
                            .show();
                } else if (model.getShow() == 1) {
                    // 弹出对话框
                    if (activity == null || activity.isFinishing()) {
                        // With no live activity to show the message on, polling starts at once
                        // instead of waiting for a tap.
                        RealNamePollingUtil.getInstance().startPolling(1);
                        return;
                    }
                    new CustomDialog(activity, model.getMsg(), "确定",
                            true, new CustomDialog.ActionListener() {
                        @Override
                        public void onClick(View view) {
                            // In this case polling begins only after the user taps the dialog's
                            // button.
                            RealNamePollingUtil.getInstance().startPolling(1);
                        }
                    }, false)
                            .show();
                } else {
                    // For a reply that is neither offline nor show, polling runs every minute with
                    // no prompt.
                    RealNamePollingUtil.getInstance().startPolling(1);
                }
            }

            @Override
            public void onNegative(Bundle loseInfo) {
                Log.i("anti-test", "checkCurrentUserGameLeftTimePlayable, onNegative: " + loseInfo.toString());
            }
        });
    }

    /**
     * Starts the whole chain. It builds the request with the activity's application context,
     * stores the returned verify code, and then runs the game-time check with the same activity. A
     * failed request does nothing, so this path then never starts the game-time check or polling.
     */
    public static void fetchUserOnlineVerifyCode(final Activity activity) {
        OnlineVerifyRequest requestData = new OnlineVerifyRequest(activity.getApplicationContext());
        NetworkExecutor.execute(requestData, new ICallback<String>() {
            @Override
            public void onPositive(String result) {
                OnlineVerifyReturnData data = NetworkExecutor.gson.fromJson(result, OnlineVerifyReturnData.class);
                if (data == null) {
                    return;
                }
                String verifyCode = data.getVerify();
                // Stored as is, even if the reply lacked it; only a null parse result stops the
                // chain here.
                RuntimeCacheHelper.getInstance().setOnlineVerifyCode(verifyCode);

                checkGameLeftTimePlayable(activity);
            }

            @Override
            public void onNegative(Bundle loseInfo) {

            }
        }, false);
    }

    /**
     * Creates the single instance on first use. The second check inside the class lock means two
     * threads racing here create only one.
     */
    public static RealNamePollingUtil getInstance() {
        if (instance == null) {
            synchronized (RealNamePollingUtil.class) {
                if (instance == null) {
                    instance = new RealNamePollingUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the timer's thread for each tick. When no user is logged in it sends nothing, but
     * the timer keeps firing. The flags are reread every time, so a change in the cache shows up
     * on the next heartbeat.
     */
    private void timePolling() {
        SWUser loginSwUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
        if (loginSwUser == null) {
            return;
        }
        boolean loginUserHadReal = RuntimeCacheHelper.getInstance().isLoginUserHadReal();
        boolean loginUserIsAdult = RuntimeCacheHelper.getInstance().isLoginUserIsAdult();
        HeartBeatPollingRequest requestData = new HeartBeatPollingRequest(loginUserHadReal, loginUserIsAdult);
        AntiNetworkExecutor.execute(requestData, new ICallback<String>() {
            @Override
            public void onPositive(String result) {
                AntiResponseReturnData model = AntiNetworkExecutor.gson.fromJson(result, AntiResponseReturnData.class);
                if (model == null) {
                    return;
                }
                // With no listener registered the reply is dropped entirely, including an offline
                // reply, so polling keeps running.
                IAntiListener listener = RuntimeCacheHelper.getInstance().getAntiListener();
                if (listener == null) {
                    return;
                }
                // An offline reply stops polling and then tells the listener to log out. A show
                // reply passes the message without logout, and any other reply stays silent.
                if (model.getOffline() == 1) {
                    RealNamePollingUtil.this.stopPolling();
                    listener.onTimeTrigger(model.getMsg(), true);
                } else {
                    if (model.getShow() == 1) {
                        listener.onTimeTrigger(model.getMsg(), false);
                    }
                }
            }

            @Override
            public void onNegative(Bundle loseInfo) {
                Log.i("anti-test", "timePolling, onNegative: " + loseInfo.toString());
            }
        });
    }

    /**
     * Restarts polling with the given period in minutes. For example, 1 becomes 1 * 60 * 1000 =
     * 60000 ms, and the first heartbeat runs immediately because the delay is 0. Zero returns
     * without touching a running poll. A negative period makes schedule throw; this is caught and
     * printed, after the old poll has already been stopped.
     */
    public void startPolling(int intervalMinutes) {
        if (intervalMinutes == 0) { // 为 0 时不轮询
            return;
        }
        // Clears any running timer and task first, so the checks below create new ones.
        stopPolling();
        try {
            if (timer == null) {
                timer = new Timer();
            }
            if (alarmTask == null) {
                alarmTask = new TimePollingTask();
            }
            // 每 intervalMinutes 分钟执行一次
            timer.schedule(alarmTask, 0, intervalMinutes * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when polling is already stopped, since both fields are then null. Cancelling
     * the timer discards its scheduled ticks, but a tick that is already running still finishes
     * its request.
     */
    public void stopPolling() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (alarmTask != null) {
                alarmTask.cancel();
                alarmTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An inner class, so each tick can call the outer instance's timePolling. The catch in run
     * keeps exceptions from escaping, since one would end the Timer's thread and make later
     * schedule calls on it fail.
     */
    public class TimePollingTask extends TimerTask {

        public TimePollingTask() {}

        @Override
        public void run() {
            try {
                timePolling();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
