/*
 * Abstract workout screen built on the challenge base. It reads a workout id and day from the
 * intent, loads that day's plan and wraps it as the shared state. While actions advance, it stores
 * day progress for ids above 100000. On finish or quit, `saveWorkoutToDB` writes a workout record,
 * the last-workout preference and a recent-workout row on the IO dispatcher, then posts a history
 * refresh. `startTime`, set in `onCreate`, marks the record's start. Subclasses may turn on
 * progress reporting through `hasProgress` and add steps through `onExtraCleanup`.
 */
package app.workout2;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import analytics.AnalyticsHelper;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.config.AppConfig;
import kotlin.coroutines.Continuation;
import app.model.ActiveOption;
import kotlin.jvm.functions.Function2;
import app.imagetarget.TimeUtils;
import kotlin.Unit;
import app.locale.LocaleConfig;
import com.chibatching.kotpref.pref.AbstractPref;
import reminder.ReminderHelper;
import kotlin.ResultKt;
import app.tts.AppUtils;
import app.tts.TtsInitializer;
import kotlin.jvm.internal.Intrinsics;
import workout.data.SharedData;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.data.model.RecentWorkout;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import com.cylalor.workouthelper.vo.WorkoutVo;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.LinkedHashMap;
import java.util.Objects;

public abstract class WorkoutActivity extends app.challenge.WorkoutActivity {
    public static final int DEFAULT_FLAG;



    /**
     * Wall-clock milliseconds taken in `onCreate`; saved as the record's start, with the save time
     * as its end.
     */
    public long startTime;

    /**
     * Stays -1 until `createWorkoutState` reads the intent, and is also -1 when the extra is
     * absent.
     */
    public long workoutId = -1;
    public int workoutDay = -1;

    static {
        DEFAULT_FLAG = 0;
    }

    // override WorkoutActivity code

    public WorkoutActivity() {
        super();
       new LinkedHashMap();
    }

    @Override
    public boolean isChallengeMode() {
        // Always true, so the base class always runs in challenge mode.
        return true;
    }

    @Override
    public void advanceToAction(boolean z, boolean z2) {
        super.advanceToAction(z, z2);
        int actionId = workoutState.currentAction().actionId;
    }


    /**
     * The ternary maps a stored 100 to 1, so a day already at 100 is never overwritten. For
     * example, leaving at action 3 of 10 stores 3 of 10, while a completed action stores 10 of 10.
     */
    @Override
    public void updateActionState(boolean actionCompleted) {
        // Only for workout ids above 100000 whose day progress is not yet 100
        if (workoutId > 100000 && (WorkoutProgressSp.getDayProgressPercent(workoutId, workoutDay) != 100 ? 0 : 1) == 0) {
            if (actionCompleted) {
                // Writing the action count as both done and total marks the day as fully complete.
                WorkoutProgressSp.saveDayProgress(workoutId, workoutDay, workoutState.actions.size(), workoutState.actions.size());
            } else {
                WorkoutProgressSp.saveDayProgress(workoutId, workoutDay, workoutState.currentIndex,
                        workoutState.actions.size());
            }
        }
    }

    @Override
    public void onActionFinished() {
        // `saveWorkoutToDB` only launches a coroutine, so the write happens after this method has
        // gone on to cleanup and `finish()`.
        saveWorkoutToDB();
        onExtraCleanup();
        finish();
    }

    public boolean hasProgress() {
        // Returns false by default, so the recent-workout row gets -1 for both progress and day
        // unless a subclass overrides this.
        return false;
    }

    /**
     * Empty hook, run after the save is launched and before `finish()`.
     */
    public void onExtraCleanup() {
    }


    // override WorkoutActivity code

    @Override
    public void onQuitExerciseEvent(ActiveOption activeOption) {
        super.onQuitExerciseEvent(activeOption);

        // Quitting also records the partial session, with `currentIndex` as the number of actions
        // reached.
        saveWorkoutToDB();

        // Snooze
        if (activeOption.active) {
            // Cancelling id 3 first means a repeated snooze replaces the pending reminder instead
            // of adding a second one.
            ReminderHelper.cancelReminder(this, 3);
            // The delay is 30 minutes (1,800,000 ms), or 61 s when the reminder helper is in debug
            // mode.
            ReminderHelper.scheduleReminder(this, ReminderHelper.isDebug ? 61000 : 30 * 60000L, "com.zj.lib.reminder.action.EXERCISE_SNOOZE", 3);
            Toast.makeText(this, getString(R.string.snooze_reminder), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public SharedData createWorkoutState() {
        // Both extras default to -1 when the intent lacks them, and those values then reach the
        // plan lookup and progress writes.
        workoutId = getIntent().getLongExtra("workout_id", -1L);
        workoutDay = getIntent().getIntExtra("workout_day", -1);

        AppConfig config = AppConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(config, "getInstance()");
        WorkoutVo workoutVo = WorkoutPlanUtils.loadWorkoutDay(config, workoutId, workoutDay);
        // With no plan for this id and day, no state is created; what happens next is up to the
        // base class.
        if (workoutVo == null) {
            return null;
        }
        return SharedData.create(this, new WorkoutProgressTask(workoutVo, this));
    }


    // override Activity code

    @Override
    public void onResume() {
        super.onResume();
        // TTS is re-initialised on every resume with the app context and the current locale, using
        // a listener that logs nothing.
        TtsInitializer.TtsInstanceHolder.INSTANCE.init(this.getApplicationContext(), LocaleConfig.locale,
                null,
                FramesJsonParser.CURSOR_READER);
    }

    @Override
    public void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        try {
            // If wrapping the context throws, the plain context is attached instead, so the
            // activity still gets a base context.
            super.attachBaseContext(TimeUtils.wrapContext(context));
        } catch (Exception e) {
            super.attachBaseContext(context);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startTime = System.currentTimeMillis();
    }

    public final void saveWorkoutToDB() {

            // The task reads the workout state when it runs on the IO thread, not when it is
            // launched, so it saves whatever values the activity holds at that point.
            @DebugMetadata(c = "com.zaldadex.workout.framework.feature.doaction.WDoActionActivity$saveWorkoutToDB$1", f = "WDoActionActivity.kt", l = {}, m = "invokeSuspend")
            final class SaveWorkoutTask extends SuspendLambda implements Function2<Object, Object, Object> {

                SaveWorkoutTask(Continuation<? super SaveWorkoutTask> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override 
                public Object invoke(Object coroutineScope, Object continuation) {
                    return ((SaveWorkoutTask) create(
                            (CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Object invokeSuspend(Object obj) {
                    // Rethrows a failed resume result before anything is written.
                    ResultKt.throwOnFailure(obj);
                    long currentTime = System.currentTimeMillis();
                    int exerciseTime = workoutState.exerciseTime;
                    int restTime = workoutState.restTime;
                    double calories = workoutState.calories;
                    long workoutId = WorkoutActivity.this.workoutId;
                    int workoutDay = WorkoutActivity.this.workoutDay;
                    long startTime = WorkoutActivity.this.startTime;
                    int currentIndex = workoutState.currentIndex;
                    int actionCount = workoutState.actions.size();

                    Workout workout = new Workout(workoutId, workoutDay, startTime, currentTime,
                            exerciseTime, restTime, currentIndex, actionCount, calories);
                    // The same `Workout` object is then stored as the last-workout preference
                    // through the delegate at index 3 of `propertyDelegates`.
                    WorkoutDaoUtils.addWorkout(workout);
                    WorkoutSp sp = WorkoutSp.instance;
                    Objects.requireNonNull(sp);
                    ((AbstractPref) WorkoutSp.lastWorkoutPref).setValue(sp,
                            WorkoutSp.propertyDelegates[3],
                            workout);

                    long workoutId2 = WorkoutActivity.this.workoutId;
                    int workoutDay2 = WorkoutActivity.this.workoutDay;
                    // Both values are -1 unless `hasProgress()` is true; otherwise they come from
                    // the overall completion rate and the current plan day.
                    float progress = WorkoutActivity.this.hasProgress()
                            ? (float) WorkoutProgressSp.INSTANCE.getCompletionRate(WorkoutActivity.this.workoutId) : -1;
                    int workoutTime = WorkoutActivity.this.hasProgress()
                            ? WorkoutProgressSp.getCurrentDay(WorkoutActivity.this.workoutId) : -1;

                    WorkoutDaoUtils.insertOrUpdateRecentWorkout(
                            new RecentWorkout(workoutId2, workoutDay2, currentTime,progress ,  workoutTime));
                    // Posted only after both database writes, so listeners refreshing daily
                    // history see the new rows.
                    AnalyticsHelper.Companion.getInstance().post("daily_history_refresh");
                    return Unit.INSTANCE;
                }

                @Override 
                public Continuation create(Object value, Continuation completion) {
                    return new SaveWorkoutTask(completion);
                }
            }
            // Launched in the activity's lifecycle scope on the IO dispatcher; the call returns
            // before anything is written.
            kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveWorkoutTask(null));
    }
}
