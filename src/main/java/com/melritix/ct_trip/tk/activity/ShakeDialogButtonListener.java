/*
 * Dismisses the shake screen's dialog, then registers the activity's sensor listener for the
 * default accelerometer at normal rate. Shake detection therefore resumes once this button closes
 * the dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

class ShakeDialogButtonListener implements View.OnClickListener {

    final ShakeActivity activity;

    ShakeDialogButtonListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shakeDialog.dismiss();
        activity.sensorManager.registerListener(activity.sensorListener, activity.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }
}
