// Stand-in for the maker's guide-tips library (com.zj.lib.guidetips), served by no registry: the
// exercises and their coach tips, read through the app's own exercise data (the exercise JSON that
// ships in assets/workout, as app.config.AppConfig loads it). Only the members the app calls.
package com.zj.lib.guidetips;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;
import app.exercise.ExerciseVo;
import app.exercise.GuideTips;

public class ExercisesUtils {

    private static ExercisesUtils instance;

    /** Every exercise of the current language, by id. */
    public Map<Integer, ExerciseVo> exerciseMap;

    private ExercisesUtils(Context context) {
        exerciseMap = AppConfig.getInstance().getExerciseData(context.getApplicationContext());
    }

    public static synchronized ExercisesUtils getInstance(Context context) {
        if (instance == null || instance.exerciseMap == null || instance.exerciseMap.isEmpty()) {
            instance = new ExercisesUtils(context);
        }
        return instance;
    }

    /** The coach tips of the exercise; empty for an unknown id or one without tips. */
    public List<GuideTips> getGuideTips(int id) {
        ExerciseVo exercise = exerciseMap == null ? null : exerciseMap.get(id);
        if (exercise == null || exercise.coachTips == null) {
            return new ArrayList<>();
        }
        return exercise.coachTips;
    }
}
