/*
 * Watches accelerometer events and starts the shake animation on the activity whenever any axis
 * exceeds 15 in magnitude.
 */
package com.melritix.ct_trip.tk.activity;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeSensorListener implements SensorEventListener {

    final ShakeActivity activity;

    public ShakeSensorListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            double xAngle = Math.abs(values[0]);
            double yAngle = Math.abs(values[1]);
            double zAngle = Math.abs(values[2]);

            // Readings are in m/s² and include gravity of about 9.8, so a phone lying still stays
            // below 15 and a sharp shake crosses it. The animation starts for every event over the
            // threshold, so one shake can start it more than once.
            if (xAngle > 15.0F || yAngle > 15.0F || zAngle > 15.0F)
                activity.startShakeAnimation();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
