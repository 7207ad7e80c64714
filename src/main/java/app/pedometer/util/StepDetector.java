/*
 * Holds the tuning values and per-sample state of a step detector, along with small record types
 * for logged samples and value ranges; the constructor sets every starting value.
 */
package app.pedometer.util;

import java.util.LinkedList;

public class StepDetector {
    public static class SampleLog {
        /**
         * -1 marks a log that has no sample time yet.
         */
        public long lastTime = -1L;
        public LinkedList<StepSample> samples = new LinkedList<>();
    }

    public static class StepRange {
        public int high;
        public int height;
        public int low;
        public int width;
        /**
         * peak starts at -1, while the other range values start at 0.
         */
        public int peak = -1;
    }

    public static class StepSample {
        public int direction;
        public float value;
        public long time;

        public StepSample(float value, int direction, long time) {
            this.value = value;
            this.direction = direction;
            this.time = time;
        }
    }

    public float[] scale;
    public boolean calibrated;
    public float offset;
    public float threshold;
    public long lastHardTime;
    public long pendingMillis;
    public int skippedCount;
    public float[] lastValues;
    public float[] lastDirections;
    public float[][] extremes;
    public float[] lastDiffs;
    public long lastStepTime;
    public long lastTimestamp;
    public int stepStreak;
    public int lastCounter;
    public SampleLog logCache;
    public boolean active;

    public StepDetector() {
        float[] initialScale = new float[2];
        // With 480 the center is 240, so the scales come out to about -12.236 and -4.0.
        float center = 480 * 0.5F;
        initialScale[0] = -(0.05098581F * center);
        initialScale[1] = -(0.016666668F * center);
        scale = initialScale;
        calibrated = false;
        // offset reuses that same center value instead of a separate constant.
        offset = center;
        threshold = 2.96F;
        // lastHardTime begins at construction time, unlike lastStepTime, which begins at zero.
        lastHardTime = System.currentTimeMillis();
        pendingMillis = 0L;
        skippedCount = 0;
        // Every per-sample buffer has six slots, and extremes holds two such buffers.
        lastValues = new float[6];
        lastDirections = new float[6];
        extremes = new float[][] { new float[6], new float[6] };
        lastDiffs = new float[6];
        lastStepTime = 0L;
        // -1 in lastTimestamp and lastCounter means no sensor event has been seen yet.
        lastTimestamp = -1L;
        stepStreak = 0;
        lastCounter = -1;
        logCache = null;
        // A new detector starts active and uncalibrated, with no log cache.
        active = true;
    }
}
