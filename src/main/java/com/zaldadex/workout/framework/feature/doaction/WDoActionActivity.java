/*
 * Runs a workout session on top of CommonDoActionActivity. createSharedData reads the workout id
 * and day from the launching intent, loads the matching WorkoutVo and wraps it in WorkoutData,
 * together with a provider that reports the saved day progress. The base class drives the actions,
 * and saveProgress records how far the day got. Both finishing and quitting call saveWorkout,
 * which hands SaveWorkoutAction to ThreadUtils to store a Workout record, the last-workout
 * preference and a recent-workout entry. That record is built from startTimeMillis, set in
 * onCreate, and from the counters in sharedData. Quitting with snooze also reschedules a reminder.
 */
package com.zaldadex.workout.framework.feature.doaction;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.data.model.RecentWorkout;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.cylalor.workoutprocesslib.ui.CommonDoActionActivity;

import common.app.base.config.language.AppLocale;
import common.app.base.config.language.LocaleContextUtils;
import common.app.base.event.bus.core.EventCenter;
import common.app.base.utils.ToastUtils;
import common.app.base.utils.prefs.WorkoutPrefs;
import common.tools.core.config.ConfigSync;
import common.tools.core.reminder.ReminderHelper;
import common.workout.helper.WorkoutHelper;
import common.workout.helper.WorkoutLoader;
import common.workout.helper.progress.WorkoutProgressUtils;
import common.workout.process.WorkoutDataProvider;
import common.workout.process.data.WorkoutData;
import common.workout.process.event.ExitRequestEvent;

import concurrent.threads.util.ThreadUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public abstract class WDoActionActivity extends CommonDoActionActivity {
  /**
   * Read by saveProgress, the progress provider and SaveWorkoutAction; workoutDay pairs with it as
   * the key for day progress.
   */
  public long workoutId;
  public int workoutDay;
  /**
   * Set in onCreate and written as the start time of the Workout record, so the recorded span runs
   * from activity creation to the moment the record is saved.
   */
  public long startTimeMillis;

  /**
   * Both ids start at -1, so code that runs before createSharedData sees no workout; a missing
   * intent extra leaves the same -1.
   */
  public WDoActionActivity() {
    this.workoutId = -1;
    this.workoutDay = -1;
  }

  /**
   * Returns false here, so SaveWorkoutAction stores -1.0 progress and -1 day in the RecentWorkout
   * unless a subclass returns true.
   */
  public boolean isRecordingEnabled() {
    return false;
  }

  @Override
  public boolean isFeatureEnabled() {
    return true;
  }

  @Override
  public void saveProgress(boolean completeAll) {
    // Only ids above 100000 whose day is not yet at 100 are written, so a completed day is not
    // rewritten by a later run. With completeAll false, currentIndex 3 of 10 actions saves (3,
    // 10); with true it saves (10, 10).
    if (this.workoutId > 100000 && WorkoutProgressUtils.getDayProgress(this.workoutId, this.workoutDay) != 100) {
      if (completeAll) {
        WorkoutProgressUtils.saveDayProgress(this.workoutId, this.workoutDay, this.sharedData.actionList.size(), this.sharedData.actionList.size());
      } else {
        WorkoutProgressUtils.saveDayProgress(this.workoutId, this.workoutDay, this.sharedData.currentIndex, this.sharedData.actionList.size());
      }
    }
  }

  public final void saveWorkout() {
    // The record reads sharedData and startTimeMillis when SaveWorkoutAction runs, not when this
    // method is called.
    ThreadUtils.startThread(false, false, null, null, 0, new SaveWorkoutAction(), 31);
  }

  /**
   * Empty hook that finishWorkout calls after saveWorkout and before finish, for subclasses to
   * override.
   */
  public void onWorkoutFinished() {
  }

  @Override
  public void attachBaseContext(Context newBase) {
    // If wrapping with the app locale throws, the unwrapped context is attached instead so the
    // activity still gets a base context.
    try {
      super.attachBaseContext(LocaleContextUtils.wrap(newBase));
    } catch (Exception e) {
      super.attachBaseContext(newBase);
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startTimeMillis = System.currentTimeMillis();
  }

  @Override
  public WorkoutData createSharedData() {
    // A missing extra gives -1, and if WorkoutLoader finds no WorkoutVo for the id and day pair,
    // null is returned instead of WorkoutData.
    this.workoutId = getIntent().getLongExtra("workout_id", -1);
    this.workoutDay = getIntent().getIntExtra("workout_day", -1);
    WorkoutHelper helper = WorkoutHelper.getInstance();
    final WorkoutVo workoutVo = WorkoutLoader.getWorkoutVo(helper, this.workoutId, this.workoutDay);
    return workoutVo != null ? WorkoutData.create(this, new WorkoutDataProvider() {
      @Override
      public int getProgress() {
        // Only ids that ToastUtils.isPlanWorkout accepts report stored progress: a stored 40 is
        // returned as 40, a stored 100 comes back as 0, and every other workout reports 0.
        if (ToastUtils.isPlanWorkout(WDoActionActivity.this.workoutId)) {
          int progress = WorkoutProgressUtils.getDayProgressInfo(WDoActionActivity.this.workoutId, WDoActionActivity.this.workoutDay).getProgress();
          return progress != 100 ? progress : 0;
        }
        return 0;
      }

      @Override
      public WorkoutVo getWorkoutVo() {
        return workoutVo;
      }
    }) : null;
  }

  @Override
  public void updateAction(boolean showTts, boolean load) {
    super.updateAction(showTts, load);
    int actionId = sharedData.getCurrentAction().actionId;
  }

  @Override
  public void finishWorkout() {
    saveWorkout();
    this.onWorkoutFinished();
    this.finish();
  }

  @Override
  public void onQuitExerciseEvent(ExitRequestEvent event) {
    super.onQuitExerciseEvent(event);
    // Quitting saves the partial session the same way finishing does.
    saveWorkout();
    if (event.snooze) {
      // Reminder id 3 is cancelled first, so only the new snooze reminder stays pending under that
      // id.
      ReminderHelper.cancelReminder(this, 3);
      // The snooze delay is 1800000 ms, which is 30 minutes, or 61000 ms, which is 61 seconds,
      // when ReminderHelper.debug is set.
      long defaultTime = 1800000L;
      if (ReminderHelper.debug) {
        defaultTime = 61000L;
      }
      ReminderHelper.scheduleReminder(this, defaultTime, "com.zj.lib.reminder.action.EXERCISE_SNOOZE", 3);
      // A length of 1 is Toast.LENGTH_LONG.
      Toast.makeText(this, (CharSequence)this.getString(R.string.snooze_reminder), 1).show();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Syncs config for the current AppLocale.language on every resume; EmptyCallback discards the
    // result.
    ConfigSync.Syncer.INSTANCE.sync(this.getApplicationContext(), AppLocale.language, null, EmptyCallback.INSTANCE);
  }

  final class SaveWorkoutAction extends Lambda implements Function0<Unit> {
    @Override
    public final Unit invoke() {
      long endTimeMills = System.currentTimeMillis();
      // The end time is taken when this runs, and currentIndex set against the action count
      // records how far the session got.
      Workout workout = new Workout(WDoActionActivity.this.workoutId, WDoActionActivity.this.workoutDay, WDoActionActivity.this.startTimeMillis, endTimeMills, WDoActionActivity.this.sharedData.exerciseTime, WDoActionActivity.this.sharedData.restTime, WDoActionActivity.this.sharedData.currentIndex, WDoActionActivity.this.sharedData.actionList.size(), WDoActionActivity.this.sharedData.calories);
      WorkoutDaoUtils.addWorkout(workout);
      // Stores the workout in the fourth delegated preference property
      WorkoutPrefs.lastWorkoutPref.setValue(WorkoutPrefs.INSTANCE, WorkoutPrefs.delegatedProperties[3], workout);
      // The same end time stamps the recent entry; progress and current day are looked up only
      // when isRecordingEnabled is true, and otherwise -1 marks them as absent.
      WorkoutDaoUtils.insertOrUpdateRecentWorkout(new RecentWorkout(WDoActionActivity.this.workoutId, WDoActionActivity.this.workoutDay, endTimeMills, WDoActionActivity.this.isRecordingEnabled() ? (float)WorkoutProgressUtils.getWorkoutProgress(WDoActionActivity.this.workoutId) : -1.0F, WDoActionActivity.this.isRecordingEnabled() ? WorkoutProgressUtils.getCurrentDay(WDoActionActivity.this.workoutId) : -1));
      // Posted after all of the writes, so listeners that refresh the daily history read the new
      // record.
      EventCenter.getInstance().post("daily_history_refresh");
      return Unit.INSTANCE;
    }

    SaveWorkoutAction() {
      super(0);
    }
  }
}
