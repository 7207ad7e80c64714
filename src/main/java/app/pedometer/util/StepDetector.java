package app.pedometer.util;

import java.util.LinkedList;

/**
 * Holds the tuning values and working buffers of a step detector, all set up in the constructor.
 */
public class StepDetector {
    public static class StepHistory {
        public long lastTimestamp = -1L;
        public LinkedList<StepSample> samples = new LinkedList<>();
    }

    public static class StepRange {
        public int high;
        public int height;
        public int low;
        public int width;
        public int peak = -1;
    }

    public static class StepSample {
        public int index;
        public float value;
        public long timestamp;

        public StepSample(float value, int index, long timestamp) {
            this.value = value;
            this.index = index;
            this.timestamp = (int) timestamp;
        }
    }

    public float[] offset;
    public boolean calibrated;
    public float centerX;
    public float threshold;
    public long startTime;
    public long lastTime;
    public int stepCount;
    public float[] recentValues;
    public float[] smoothedValues;
    public float[][] windows;
    public float[] filtered;
    public long lastStepTime;
    public long lastPeakTime;
    public int peakCount;
    public int lastPeakIndex;
    public StepHistory history;
    public boolean active;

    public StepDetector() {
        float[] initialOffset = new float[2];
        // With 480 the center is 240, so the offsets come out to about -12.236 and -4.0.
        float center = 480 * 0.5F;
        initialOffset[0] = -(0.05098581F * center);
        initialOffset[1] = -(0.016666668F * center);
        offset = initialOffset;
        calibrated = false;
        centerX = center;
        threshold = 2.96F;
        startTime = System.currentTimeMillis();
        lastTime = System.currentTimeMillis();
        stepCount = 0;
        // Every per-sample buffer has six slots, and windows holds two such buffers.
        recentValues = new float[6];
        smoothedValues = new float[6];
        windows = new float[][] { new float[6], new float[6] };
        filtered = new float[6];
        lastStepTime = 0L;
        // -1 in lastPeakTime and lastPeakIndex means no peak has been seen yet.
        lastPeakTime = -1L;
        peakCount = 0;
        lastPeakIndex = -1;
        history = null;
        active = true;
    }
}
