package com.google.android.gms.internal.ads;

import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import java.util.List;

/**
 * The length of a workout in seconds, shown on the plan's day rows and the instruction page.
 */
public final class WorkoutDuration {

    /** Seconds a repetition is counted as when a workout's length is estimated. */
    public static final int SECONDS_PER_REPETITION = 2;

    private WorkoutDuration() {
    }

    /**
     * Timed actions (unit "s") count their time, repetition actions two seconds a repetition, and
     * every action its rest after it: 30 s, then 10 reps with 15 s rest, give 30 + 20 + 15 = 65.
     */
    public static int estimateSeconds(WorkoutVo workoutVo) {
        int seconds = 0;
        List<ActionListVo> actions = workoutVo.getDataList();
        if (actions == null) {
            return 0;
        }
        for (ActionListVo action : actions) {
            if (action == null) {
                continue;
            }
            seconds += "s".equals(action.unit) ? action.time : action.time * SECONDS_PER_REPETITION;
            seconds += action.rest;
        }
        return seconds;
    }
}
