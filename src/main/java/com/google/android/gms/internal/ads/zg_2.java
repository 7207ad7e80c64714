package com.google.android.gms.internal.ads;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.cylalor.workouthelper.utils.EditedWorkoutPlanSp;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.google.gson.Gson;

import app.config.AppConfig;

/**
 * File helpers (shrunk name zg_2): they make sure the folders exist before a file is written there.
 */
public final class zg_2 {

    private zg_2() {
    }

    /** Creates the directory dir, with its parents, when it is missing. */
    public static void c(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Creates the folder that file goes in, when it is missing. */
    public static void e(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * Saves actions as the edited action list of the workout's day, which the day then shows in
     * place of its own list.
     */
    public static void o(AppConfig config, long workoutId, int day, List<ActionListVo> actions) {
        EditedWorkoutPlanSp plan = new EditedWorkoutPlanSp(workoutId, day);
        plan.planActionsDelegate.setValue(plan, EditedWorkoutPlanSp.delegatedProperties[0], new Gson().toJson(actions));
    }

    /** The date written with the given SimpleDateFormat pattern, such as "yyyy-MM-dd". */
    public static String f(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
