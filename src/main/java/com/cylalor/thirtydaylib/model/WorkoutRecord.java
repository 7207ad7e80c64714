package com.cylalor.thirtydaylib.model;

/**
 * The latest finished workout as the legacy share screen shows it: the exercises done, the length
 * in milliseconds, and the exercise count that its calories are worked out from.
 */
public class WorkoutRecord {

    private final int exerciseCount;
    private final long duration;

    public WorkoutRecord(int exerciseCount, long duration) {
        this.exerciseCount = exerciseCount;
        this.duration = duration;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public long getDuration() {
        return duration;
    }

    public int getCalorieFactor() {
        return exerciseCount;
    }
}
