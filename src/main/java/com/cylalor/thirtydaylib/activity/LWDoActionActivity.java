package com.cylalor.thirtydaylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.ExerciseItem;
import unnamed.WorkoutUtils;
import zalledex.armworkoutformen.armexercises.router.AppRouter;

/**
 * The legacy workout screen: it hands the day on to the app's workout session, which plays the
 * current legacy level's plan on the current day. The session reads the day from the plan store,
 * which holds the list the day screen passes (the day's saved custom list, else the plan's day).
 * An empty list has nothing to play.
 */
public class LWDoActionActivity extends Activity {
    public static final String EXTRA_LIST = "extra_action_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ExerciseItem> actions = (ArrayList<ExerciseItem>) getIntent().getSerializableExtra(EXTRA_LIST);
        if (actions != null && !actions.isEmpty()) {
            Intent intent = AppRouter.INSTANCE.getExerciseIntent(this, WorkoutUtils.getPlanId(WorkoutUtils.getLevel(this)), WorkoutUtils.getDay(this));
            startActivity(intent);
        }
        finish();
    }
}
