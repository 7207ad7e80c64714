/*
 * Lets the user pick a replacement for the exercise that WorkoutEditActivity stored in
 * MathUtils.actionList. The candidate list comes from a workout loaded lazily through
 * WorkoutVoFactory. The header shows the current exercise's name, its time or repetition count
 * and, when frames exist, an ActionPlayer animation that is paused and resumed with the activity.
 * Choosing a candidate in the info dialog overwrites the shared ActionListVo in place and finishes
 * with RESULT_OK, which the edit page reads as request 21.
 */
package com.zaldadex.workout.instruction.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.instruction.adapter.AllReplaceActionsAdapter;
import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.cylalor.workouthelper.widget.ActionPlayer;

import kotlin.Lazy;

import app.exerciseinfo.ExerciseInfoDialog;

import app.exercise.ExerciseVo;

import java.util.HashMap;
import java.util.Map;

import kotlin.LazyKt;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Reflection;
import app.utils.MathUtils;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class WorkoutReplaceActivity extends BaseInstructionActivity
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * One entry, describing mWorkoutVo; it is set up in the static block.
     */
    public static final KProperty[] delegatedProperties;

    public AllReplaceActionsAdapter mAdapter;

    /**
     * Null until showCurrentAction finds the current exercise, so the pause and resume hooks check
     * for null.
     */
    public ActionPlayer mPlayer;
    public HashMap viewCache;
    /**
     * WorkoutVoFactory runs only on the first getWorkoutVo call; later calls return the same
     * object, so the adapter, the header lookups and the dialog all use one workout.
     */
    public final Lazy workoutVoLazy = LazyKt.lazy(WorkoutVoFactory.INSTANCE);

    @Override
    public int getLayoutId() {
        return R.layout.activity_workout_replace;
    }

    @Override
    public void adjustToolbarMargin() {
        StatusBarUtils.moveViewBelowStatusBar(getToolbar());
    }

    @Override
    public void onInitListeners() {
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the lazily loaded candidate workout, which this first
        // getWorkoutVo call loads.
        mAdapter = new AllReplaceActionsAdapter(getWorkoutVo());
        recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        AllReplaceActionsAdapter currentAdapter = mAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        recyclerView.setAdapter(currentAdapter);
        Lifecycle lifecycle = getLifecycle();
        currentAdapter = mAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        lifecycle.addObserver(currentAdapter);
        currentAdapter = mAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        currentAdapter.setOnItemClickListener(this);
        // This is the row the edit page stored before launching this page; if it is null, the
        // current-exercise header is left unfilled.
        ActionListVo current = MathUtils.actionList;
        if (current != null) {
            Map exerciseVoMap = getWorkoutVo().getExerciseVoMap();
            ActionFrames noFrames = null;
            ExerciseVo exercise;
            if (exerciseVoMap != null) {
                // Exercise and frames are both looked up by the current actionId; a missing map or
                // key gives null, and showCurrentAction handles either case.
                exercise = (ExerciseVo) exerciseVoMap.get(current.actionId);
            } else {
                exercise = null;
            }
            Map actionFramesMap = getWorkoutVo().getActionFramesMap();
            ActionFrames frames = noFrames;

            if (actionFramesMap != null) {
                frames = (ActionFrames) actionFramesMap.get(current.actionId);
            }
            showCurrentAction(current, exercise, frames);
        }

    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.replace_exercise));
        }

    }

    /**
     * Does nothing without an exercise. The label shows a formatted duration when unit is "s",
     * otherwise "x " plus the count, so time 12 with another unit reads "x 12".
     */
    public final void showCurrentAction(ActionListVo action, ExerciseVo exercise, ActionFrames frames) {
        if (exercise != null) {
            TextView titleView = (TextView) findViewCached(R.id.tv_current_title);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_current_title");
            titleView.setText(exercise.name);
            String text;
            if (TextUtils.equals(action.unit, "s")) {
                text = DateTimeUtils.formatMinutesSeconds(action.time);
            } else {
                text = new StringBuilder("x ").append(action.time).toString();
            }

            TextView timeView = (TextView) findViewCached(R.id.tv_current_time);
            timeView.setText(text);
            // A new player is made on every call and replaces mPlayer.
            ActionPlayer player = new ActionPlayer(this, (ImageView) findViewCached(R.id.iv_current_exercise),
                    "replace");
            mPlayer = player;
            // Without frames the player exists but is never started.
            if (frames != null) {
                player.frameData = frames;
                player.start();
                ActionPlayer startedPlayer = mPlayer;
                if (startedPlayer != null) {
                    startedPlayer.pause(false);
                }
            }
        }

    }

    /**
     * Reads the lazy property, which loads the workout on the first call.
     */
    public final WorkoutVo getWorkoutVo() {
        Lazy lazy = workoutVoLazy;

        KProperty property = delegatedProperties[0];
        return (WorkoutVo) lazy.getValue();
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, final int position) {
        // Opens the info dialog for the clicked candidate row of the lazily loaded workout.
        ExerciseInfoDialog dialog = ExerciseInfoDialog.newInstance(getWorkoutVo(), position, 2, false, false);
        dialog.saveListener = new ExerciseInfoDialog.OnSaveListener() {

            // Writes into the object shared with the edit page, so that page's row already holds
            // the new exercise and time when it gets the result.
            @Override
            public final void onSave(int index, int actionId, int time) {
                ActionListVo current = MathUtils.actionList;
                if (current == null) {
                    Intrinsics.throwNpe();
                }

                current.actionId = actionId;
                current.time = time;
                AllReplaceActionsAdapter replaceAdapter = WorkoutReplaceActivity.this.mAdapter;
                if (replaceAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                }

                // The dialog passes only the id and time, so the unit is taken from the candidate
                // row at the clicked position.
                current.unit = ((ActionListVo) replaceAdapter.getData().get(position)).unit;
                // RESULT_OK (-1) makes the edit page highlight the replaced row.
                WorkoutReplaceActivity.this.setResult(-1);
                WorkoutReplaceActivity.this.finish();
            }
        };
        dialog.show(getSupportFragmentManager(), "DialogExerciseInfo");
    }

    /**
     * The player, if any, is paused with true whenever the activity pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActionPlayer player = mPlayer;
        if (player != null) {
            player.pause(true);
        }

    }

    /**
     * pause(false) is called only when a player exists and is not stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionPlayer player = mPlayer;
        if (player != null) {
            player = mPlayer;
            if (player != null ? !player.stopped : false) {
                player = mPlayer;
                if (player != null) {
                    player.pause(false);
                }
            }
        }

    }

    /**
     * Same per-id view cache as in the other screens: a null lookup is stored but is repeated on
     * the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cached = (View) viewCache.get(id);
        View view;
        if (cached == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }

    static {
        // Describes the mWorkoutVo property that getWorkoutVo reads.
        final KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutReplaceActivity.class), "mWorkoutVo", "getMWorkoutVo()Lcom/cylalor/workouthelper/vo/WorkoutVo;");
        delegatedProperties = properties;
    }
}
