package com.cylalor.thirtydaylib;

import android.content.Context;

import com.cylalor.thirtydaylib.model.WorkoutRecord;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

/**
 * The legacy 30-day screens' data: the current workout record is the latest workout the app's
 * workout store holds.
 */
public class DataManager {

    private static DataManager instance;

    private DataManager() {
    }

    public static synchronized DataManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /** The latest finished workout, or null when none is stored. */
    public WorkoutRecord getWorkoutRecord() {
        Workout workout = WorkoutDaoUtils.getLastWorkout();
        if (workout == null) {
            return null;
        }
        Long during = workout.getDuring();
        return new WorkoutRecord(workout.getROW_TOTAL_EXERCISE(), during == null ? 0L : during);
    }
}
