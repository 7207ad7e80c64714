/*
 * Interpolates linearly between samples taken at equal steps from 0 to 1. Inputs at or below 0, or
 * at or above 1, are clamped. For example, with 5 samples the step is 0.25, and input 0.6 falls in
 * segment 2 with weight 0.4.
 */
package interpolator;

import android.view.animation.Interpolator;

public abstract class LookupTableInterpolator implements Interpolator {
    public final float stepSize;
    public final float[] points;

    public LookupTableInterpolator(float[] values) {
        this.points = values;
        this.stepSize = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) return 1.0f;
        if (input <= 0f) return 0f;

        int position = Math.min((int) (input * (points.length - 1)),
                points.length - 2);
        float quantized = position * stepSize;
        float difference = input - quantized;
        float weight = difference / stepSize;

        return points[position] + weight * (points[position + 1] - points[position]);
    }
}
