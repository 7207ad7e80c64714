package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.cylalor.workouthelper.utils.EditedWorkoutPlanSp;
import com.cylalor.workouthelper.utils.ParameterizedTypeImpl;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.google.gson.Gson;

import app.backup.AppContextHolder;
import app.config.AppConfig;

/**
 * File helpers, which make sure the folders exist before a file is written there, and the workout
 * day with its edited action list.
 */
public final class WorkoutPlanUtils {

    private WorkoutPlanUtils() {
    }

    /** Creates the directory dir, with its parents, when it is missing. */
    public static void ensureDirectory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Creates the folder that file goes in, when it is missing. */
    public static void ensureParentDirectory(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * Saves actions as the edited action list of the workout's day, which the day then shows in
     * place of its own list.
     */
    public static void saveEditedActions(AppConfig config, long workoutId, int day, List<ActionListVo> actions) {
        EditedWorkoutPlanSp plan = new EditedWorkoutPlanSp(workoutId, day);
        plan.planActionsDelegate.setValue(plan, EditedWorkoutPlanSp.delegatedProperties[0], new Gson().toJson(actions));
    }

    /**
     * The workout's day as the user plays it: the edited action list that saveEditedActions saved for the day in
     * place of the day's own, when there is one. Workout id 0 names no workout: it gives every
     * exercise once (the exercise lists to choose from). Null when there is no such workout day.
     */
    public static WorkoutVo loadWorkoutDay(AppConfig config, long workoutId, int day) {
        Context context = AppContextHolder.getContext();
        if (workoutId == 0L) {
            return config.loadAllExercises(context);
        }
        WorkoutVo workoutVo = config.loadWorkout(context, workoutId, day);
        if (workoutVo == null) {
            return null;
        }
        EditedWorkoutPlanSp plan = new EditedWorkoutPlanSp(workoutId, day);
        String edited = (String) plan.planActionsDelegate.getValue(plan, EditedWorkoutPlanSp.delegatedProperties[0]);
        List<ActionListVo> actions = null;
        try {
            actions = new Gson().fromJson(edited, new ParameterizedTypeImpl(ActionListVo.class));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // "[]" is the store's value while the day is not edited.
        return actions == null || actions.isEmpty() ? workoutVo : workoutVo.copy(actions);
    }

    /** loadWorkoutDay under the name the edit screen calls: the day with the user's edits, to edit further. */
    public static WorkoutVo loadWorkoutDayToEdit(AppConfig config, long workoutId, int day) {
        return loadWorkoutDay(config, workoutId, day);
    }

    /** loadWorkoutDay with default arguments: bit 1 of mask leaves out workoutId (0), bit 2 day (0). */
    public static WorkoutVo loadWorkoutDayDefault(AppConfig config, long workoutId, int day, int mask) {
        if ((mask & 1) != 0) {
            workoutId = 0L;
        }
        if ((mask & 2) != 0) {
            day = 0;
        }
        return loadWorkoutDay(config, workoutId, day);
    }

    /** The date written with the given SimpleDateFormat pattern, such as "yyyy-MM-dd". */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
