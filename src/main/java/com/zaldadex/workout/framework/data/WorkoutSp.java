package com.zaldadex.workout.framework.data;

import android.content.Context;

import zalledex.armworkoutformen.armexercises.R;

import delegates.BasePreference;
import gsonprefs.GsonPreference;
import jvm.MutablePropertyReference;
import prefs.BasePrefs;
import properties.PreferenceDelegate;
import reflection.KProperty;

import com.zaldadex.workout.data.model.Workout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Preference store backed by the shared preferences file named by spName; each delegate reads and
 * writes one key in it.
 */
public final class WorkoutSp extends BasePrefs {
    // Property references handed to the delegates, in declaration order
    public static final KProperty<Object>[] propertyDelegates;
    public static final WorkoutSp instance;
    public static final PreferenceDelegate addRestTimePref;
    public static final PreferenceDelegate hasSetDefReminderPref;
    public static final PreferenceDelegate hasSetReminderPref;
    public static final PreferenceDelegate lastExerciseTimePref;
    public static final PreferenceDelegate lastWorkoutPref;
    public static final String spName;
    public static final PreferenceDelegate showResultBmiViewPref;

    static {
        // Getters look these up by position (1 = hasSetReminder, 4 = hasSetDefaultReminder, 5 =
        // addRestTime), so reordering or inserting entries breaks them.
        propertyDelegates = new KProperty[]{
                new MutablePropertyReference(WorkoutSp.class, "showResultBMIView", "getShowResultBMIView()Z", 0),
                new MutablePropertyReference(WorkoutSp.class, "hasSetReminder", "getHasSetReminder()Z", 0),
                new MutablePropertyReference(WorkoutSp.class, "lastExerciseTime", "getLastExerciseTime()J", 0),
                new MutablePropertyReference(WorkoutSp.class, "lastWorkout", "getLastWorkout()Lcom/zaldadex/workout/data/model/Workout;", 0),
                new MutablePropertyReference(WorkoutSp.class, "hasSetDefaultReminder", "getHasSetDefaultReminder()Z", 0),
                new MutablePropertyReference(WorkoutSp.class, "addRestTime", "getAddRestTime()I", 0)};
        // Created before any delegate, because every delegate below is bound to this instance.
        instance = new WorkoutSp();
        spName = "workout_sp";
        showResultBmiViewPref = BasePrefs.booleanPref(instance, true, R.string.key_show_result_bmi_view, false, false, 12, null);
        hasSetReminderPref = BasePrefs.booleanPref(instance, false, R.string.key_has_set_reminder_manually, false, true, 4, null);
        lastExerciseTimePref = BasePrefs.longPref(instance, 0L, R.string.key_last_exercise_time, false, true, 4, null);
        boolean commitByDefault = instance.isCommitByDefault();
        Type type = new TypeToken<Workout>() {}.getType();
        Context context = instance.getContext();
        // If no context is available yet during static init, the key stays null.
        String key = context != null ? context.getString(R.string.key_last_workout) : null;
        lastWorkoutPref = new GsonPreference<>(type, null, key, commitByDefault, true);
        hasSetDefReminderPref = BasePrefs.booleanPref(instance, false, R.string.key_has_set_def_reminder, false, true, 4, null);
        addRestTimePref = BasePrefs.intPref(instance, 0, R.string.key_add_rest_time, false, true, 4, null);
    }

    public WorkoutSp() {
        super(null, null, 3);
    }

    @Override
    public String getPrefName() {
        return spName;
    }

    /**
     * The delegate was created with 0, so this reads 0 until a value is stored.
     */
    public final int getAddRestTime() {
        return ((Number) ((BasePreference) addRestTimePref).getValue(this, propertyDelegates[5])).intValue();
    }

    public final boolean getHasSetDefaultReminder() {
        return ((Boolean) ((BasePreference) hasSetDefReminderPref).getValue(this, propertyDelegates[4])).booleanValue();
    }

    public final boolean getHasSetReminder() {
        return ((Boolean) ((BasePreference) hasSetReminderPref).getValue(this, propertyDelegates[1])).booleanValue();
    }

    public final void setHasSetReminder(boolean z) {
        ((BasePreference) hasSetReminderPref).setValue(this, propertyDelegates[1], Boolean.valueOf(z));
    }
}
