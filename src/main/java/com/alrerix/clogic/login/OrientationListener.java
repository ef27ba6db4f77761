/*
 * Listens for sensor events. For rotation-vector events only, it turns the vector into a 3×3
 * rotation matrix, derives azimuth, pitch and roll with SensorManager.getOrientation, and converts
 * each angle from radians to degrees in place. Accuracy changes are ignored.
 */
package com.alrerix.clogic.login;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class OrientationListener implements SensorEventListener {
    final AlreRix sdk;

    OrientationListener(AlreRix sdk) {
        this.sdk = sdk;
    }

    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        // 11 = Sensor.TYPE_ROTATION_VECTOR
        if (type == 11) {
            // The nine entries are the 3×3 matrix that getRotationMatrixFromVector fills;
            // getOrientation then writes azimuth, pitch and roll in radians.
            float[] rotationMatrix = new float[9];
            float[] values = event.values;
            SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotationMatrix, orientation);
            float angle = orientation[0];
            // For example, a pitch of −1.5708 rad becomes about −90 degrees.
            angle = (float) Math.toDegrees((double) angle);
            orientation[0] = angle;
            angle = orientation[1];
            angle = (float) Math.toDegrees((double) angle);
            orientation[1] = angle;
            angle = orientation[2];
            angle = (float) Math.toDegrees((double) angle);
            orientation[2] = angle;
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
