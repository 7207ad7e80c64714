/*
 * Plain data holder for a workout's recent-use state, with a short constructor that fills
 * defaults.
 */
package com.zaldadex.workout.data.model;

public class RecentWorkout {
    private Long workoutId;
    private int day;
    private Long lastTime;
    private int workedCount;
    /**
     * Boxed, like workoutId and lastTime, so it may be null and unboxing by a caller would throw.
     */
    private Float progress;
    private int leftDayCount;
    private boolean isDeleted;

    /**
     * Leaves the boxed fields null and the numeric and boolean ones at zero or false.
     */
    public RecentWorkout() {
    }

    public int getDay() {
        return day;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public int getLeftDayCount() {
        return leftDayCount;
    }

    public Float getProgress() {
        return progress;
    }

    public int getWorkedCount() {
        return workedCount;
    }

    public Long getWorkoutId() {
        return workoutId;
    }


    public void setDay(int day) {
        this.day = day;
    }

    public void setIsDeleted(final boolean isDeleted) {
        this.isDeleted = isDeleted;

    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public void setLeftDayCount(int leftDayCount) {
        this.leftDayCount = leftDayCount;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public void setWorkedCount(int workedCount) {
        this.workedCount = workedCount;
    }

    public void setWorkoutId(Long workoutId) {
        this.workoutId = workoutId;
    }

    /**
     * Delegates with workedCount 1 and isDeleted false.
     */
    public RecentWorkout(Long workoutId, int day, Long lastTime, Float progress, int leftDayCount) {
        this(workoutId, day, lastTime, 1, progress, leftDayCount, false);
    }
    public RecentWorkout(Long workoutId, int day, Long lastTime, int workedCount, Float progress, int leftDayCount, boolean isDeleted) {
        this.workoutId = workoutId;
        this.day = day;
        this.lastTime = lastTime;
        this.workedCount = workedCount;
        this.progress = progress;
        this.leftDayCount = leftDayCount;
        this.isDeleted = isDeleted;
    }
}
