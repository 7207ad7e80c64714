package com.zaldadex.pedometer;

/**
 * Stand-in for a device maker's software step engine (the counter's "type 1" soft sensor),
 * which is not part of this project and can't be had. No such engine is present, so available
 * stays false and the counter uses its own accelerometer path; the members do nothing.
 */
public class SettingActivity {
    public static boolean available = false;

    private long stepCount;

    public void configure(int mode, int rate, int sensitivity) {
    }

    public void start() {
    }

    public void stop() {
    }

    public long computeStepCount(int seconds, int lastCount) {
        return stepCount;
    }

    public long getStepCount() {
        return stepCount;
    }
}
