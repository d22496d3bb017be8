/*
 * Produces a horizontal shake: each frame translates the view by sin(t·π·cycles)·amplitude pixels,
 * with no vertical movement.
 */
package com.melritix.ct_trip.tk.activity;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ShakeAnimation extends Animation {

    private int cycles = 5;
    private int amplitude = 50;
    final ShakeActivity activity;

    public ShakeAnimation(final ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        Matrix matrix = transformation.getMatrix();
        // With 5 cycles the offset makes two and a half full swings. At t = 0.1 it is sin(0.5π)·50
        // = 50, and at t = 1 it is back to 0.
        int transform = (int) (Math.sin(interpolatedTime * Math.PI * cycles) * amplitude);

        matrix.setTranslate(transform, 0);
    }
}
