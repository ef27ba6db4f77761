/*
 * Turns rotation-vector events into heading, pitch and roll in degrees on the shared helper, then
 * fires the helper's pending callback once per registration.
 */
package com.alrerix.sx.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class SensorListener implements SensorEventListener {
    final PilingHelper helper;

    SensorListener(PilingHelper helper) {
        this.helper = helper;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == 11/*Sensor.TYPE_ROTATION_VECTOR*/) {
            float[] rotationMatrix = new float[9];
            // The vector becomes a 3x3 rotation matrix, and getOrientation yields azimuth, pitch
            // and roll in radians; for example, an azimuth near 1.5708 rad is stored as a string
            // near 90.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

            float[] orientationAngles = new float[3];
            SensorManager.getOrientation(rotationMatrix, orientationAngles);

            // 获取设备朝向(Heading)、俯仰角(Pitch)和翻滚角(Roll)
            double heading = Math.toDegrees(orientationAngles[0]);
            double pitch = Math.toDegrees(orientationAngles[1]);
            double roll = Math.toDegrees(orientationAngles[2]);

            helper.heading = String.valueOf(heading);
            helper.pitch = String.valueOf(pitch);
            helper.roll = String.valueOf(roll);
        }

        // callbackSent is set before the callback runs, so later events in the same registration
        // only update the angles until unregister clears the flag.
        if (helper.valueCallback != null && !helper.callbackSent) {
            helper.callbackSent = true;
            helper.valueCallback.run();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
