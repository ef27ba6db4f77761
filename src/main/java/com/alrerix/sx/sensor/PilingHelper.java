/*
 * Periodically samples the rotation-vector sensor and reports heading, pitch and roll to the
 * server. The Timer started by startPolling calls poll, which arms a PointPoster and makes sure
 * SensorListener is registered. The first sensor event stores the angles and runs the poster, and
 * the request callback then unregisters the listener so the next tick takes a fresh sample.
 * Methods lock this object's monitor, and PollTask takes the same lock; the listener writes the
 * angle strings and callbackSent directly.
 */
package com.alrerix.sx.sensor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.init.InitInfo;

import java.util.Timer;
import java.util.TimerTask;

public class PilingHelper {
    @SuppressLint("StaticFieldLeak")
    private static PilingHelper instance = null;
    private final String tag = "SwPilingHelper";

    private Timer pollTimer;
    private PollTask pollTask;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;

    Runnable valueCallback;
    private boolean listening;

    /**
     * Angles start at "0" and keep their last values between samples, so a send with no fresh
     * sensor event reuses old or zero values.
     */
    String heading = "0";
    String pitch = "0";
    String roll = "0";
    /**
     * The listener sets this after running the callback, and unregister clears it, so the listener
     * fires the callback once per registration.
     */
    volatile boolean callbackSent = false;
    final Activity activity;

    private PilingHelper(Activity activity) {
        this.activity = activity;
    }

    public synchronized void stopPolling() {
        Log.i(tag, "stopPolling: ........");
        unregister(activity);
        try {

            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }

            if (pollTask != null) {
                pollTask.cancel();
                pollTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void startPolling() {
        Log.i(tag, "startPolling: ........");
        // The time point from the session order info is the interval in seconds. Null info, an
        // empty value or "0" disables polling, and a non-numeric value throws from parseInt
        // outside the try. For example, "30" gives a 30000 ms period with the first run
        // immediately.
        InitInfo orderInfo = SdkSession.getInstance().getOrderInfo();
        if (orderInfo != null) {
            if (TextUtils.isEmpty(orderInfo.getTimePoint()))
                return;
            if ("0".equals(orderInfo.getTimePoint()))
                return;
            int point = Integer.parseInt(orderInfo.getTimePoint());

            // Stopping first cancels any earlier timer and listener, so repeated starts do not
            // leave two timers running.
            stopPolling();
            try {
                registerSensor(activity);
                if (pollTimer == null)
                    pollTimer = new Timer();
                if (pollTask == null) {
                    pollTask = new PollTask();
                }
                pollTimer.schedule(pollTask, 0, 1000L * point);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first Activity passed is kept for the life of the process; later arguments are ignored.
     */
    public static PilingHelper getInstance(Activity activity) {
        if (instance == null) {
            synchronized (PilingHelper.class) {
                if (instance == null)
                    instance = new PilingHelper(activity);

            }

        }
        return instance;
    }

    public synchronized void poll() {
        if (activity == null) {
            return;
        }
        // Each tick arms a fresh poster but registers the sensor only when not already listening,
        // so a sample whose request is still pending is not registered twice.
        setValueCallback(new PointPoster(this));
        if (!listening)
            registerSensor(activity);
    }

    final synchronized void unregister(Activity activity) {
        callbackSent = false;
        listening = false;
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    private void setValueCallback(Runnable callback) {
        Logger.logDebug("listenSensorValue ========== ");
        this.valueCallback = callback;
    }

    private void registerSensor(Activity activity) {
        if (sensorManager == null)
            sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // With no sensor service or no rotation-vector sensor, the callback runs at once and sends
        // whatever angles are stored.
        if (sensorManager == null) {
            if (valueCallback != null) {
                valueCallback.run();
            }
            return;
        }

        Sensor rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotationVector == null) {
            if (valueCallback != null) {
                valueCallback.run();
            }
            return;
        }

        if (sensorListener == null)
            sensorListener = new SensorListener(this);
        sensorManager.registerListener(sensorListener, rotationVector, SensorManager.SENSOR_DELAY_NORMAL);
        listening = true;
    }

    private class PollTask extends TimerTask {
        @Override
        public void run() {
            try {
                synchronized (PilingHelper.this) {
                    // A task that was cancelled and replaced while this run waited for the lock
                    // exits here, so only the current task polls.
                    if (pollTask != this)
                        return;
                    poll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
