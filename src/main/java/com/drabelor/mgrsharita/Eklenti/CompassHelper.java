/*
 * start registers this listener for the rotation-vector sensor. Each reading computes a heading
 * and turns it into the shortest step from the last angle. It then animates each visible view from
 * the old angle to the new one over 200 ms. The three view fields are set from outside and may be
 * null. The static compassOnly decides whether the rose follows the sensor.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.drabelor.mgrsharita.Activity.MapActivity;

/**
 * Turns compass views by the device heading from the rotation-vector sensor: the arrows so that
 * they point to north, and the compass rose the same way while only the compass is shown (with
 * the map shown, the map screen turns the rose by the camera bearing). The heading is the azimuth
 * plus MapActivity.declination (true north when that is set) plus the screen rotation. Example:
 * a heading of 30 turns the views by -30 degrees. Views that are null or not visible are left
 * alone.
 */
public class CompassHelper implements SensorEventListener {
    /**
     * Static, so it is shared by all instances and read again on every sensor event.
     */
    public static boolean compassOnly;

    public ImageView compassView;
    public ImageView arrowView;
    public ImageView buttonArrowView;

    final SensorManager sensorManager;
    /** The turn the views were last animated to, in degrees. */
    float angle;

    public CompassHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The rotation matrix is 3×3. orientation receives azimuth, pitch and roll in radians,
        // azimuth first.
        float[] rotationMatrix = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        // declination and lastRotation are read on every event, so a change to them applies from
        // the next reading.
        float heading = (float) Math.toDegrees(orientation[0]) + MapActivity.declination + MapActivity.lastRotation;

        // The turn goes the short way round, e.g. from -350 to -10 by +20 and not by -340.
        float delta = ((-heading - angle) % 360 + 540) % 360 - 180;
        // The old angle is kept, so each animation starts where the last one ended.
        float from = angle;
        angle = from + delta;

        // With the map shown the rose is left alone here, but the arrows always follow the sensor.
        if (compassOnly) {
            turn(compassView, from);
        }
        turn(arrowView, from);
        turn(buttonArrowView, from);
    }

    void turn(ImageView view, float from) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(from, angle,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 200 ms is about the interval of SENSOR_DELAY_NORMAL, so one turn ends around the time
        // the next reading comes.
        rotate.setDuration(200);
        // Keeps the view at the end angle, because a RotateAnimation otherwise jumps back when it
        // ends.
        rotate.setFillAfter(true);
        view.startAnimation(rotate);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
