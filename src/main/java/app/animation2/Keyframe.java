/*
 * Describes one segment of an animation: a start and end value, an optional interpolator and a
 * frame range that is turned into progress within the owning composition. Start and end progress
 * are computed on first request and cached in fields that begin at Float.MIN_VALUE, which serves
 * as the not-yet-computed marker. A keyframe built from a single value has no composition and
 * always spans progress 0 to 1.
 */
package app.animation2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import app.animation.Composition;

public class Keyframe<T> {

    public final Composition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;

    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF startPoint = null;
    public PointF endPoint = null;

    public Keyframe(Composition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Non animated value.
     */
    public Keyframe(T value) {
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * The range is half-open: with start 0.25 and end 0.5, progress 0.25 is inside and 0.5 falls
     * to the next keyframe.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * Whether this keyframe is linear or not.
     */
    public boolean isLinear() {
        return interpolator == null;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            // Without an end frame the keyframe runs to the end of the composition, progress 1.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float progress = getStartProgress();
                float durationFrames = endFrame - startFrame;
                // Example: a composition starting at frame 0 with 60 frames and a keyframe from
                // frame 15 to 30 give start 15/60 = 0.25 and end 0.25 + 15/60 = 0.5.
                endProgress = progress + (durationFrames / composition.getDurationFrames());
            }
        }
        return endProgress;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.startFrame) / composition.getDurationFrames();
        }
        return startProgress;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
