/*
 * Stores workout settings in a Kotpref preferences file named by spName, with typed getters and
 * setters over property delegates. The static block first builds one property reference per
 * setting and creates the single instance. It then asks that instance for one delegate per
 * setting. Each accessor passes the instance and its matching reference from propertyDelegates to
 * the delegate's getValue or setValue. Every delegate takes its commit flag from
 * getCommitAllPropertiesByDefault. The last-workout delegate is built directly with a Gson type
 * token so that a Workout object can be stored.
 */
package com.zaldadex.workout.framework.data;

import android.content.Context;

import zalledex.armworkoutformen.armexercises.R;

import com.chibatching.kotpref.KotprefModel;
import app.prefs2.PreferenceDelegate;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import com.zaldadex.workout.data.model.Workout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class WorkoutSp extends KotprefModel {
    // Property references handed to the delegates, in declaration order
    public static final KProperty<Object>[] propertyDelegates;
    public static final WorkoutSp instance;
    public static final ReadWriteProperty addRestTimePref;
    public static final ReadWriteProperty hasSetDefReminderPref;
    public static final ReadWriteProperty hasSetReminderPref;
    public static final ReadWriteProperty lastExerciseTimePref;
    public static final ReadWriteProperty lastWorkoutPref;
    public static final String spName;
    public static final ReadWriteProperty showResultBmiViewPref;

    static {
        // Accessors read this array by index: 1 for hasSetReminder, 4 for hasSetDefaultReminder
        // and 5 for addRestTime. Reordering the entries changes which reference each delegate
        // receives.
        propertyDelegates = new KProperty[]{
                new MutablePropertyReference1Impl(WorkoutSp.class, "showResultBMIView", "getShowResultBMIView()Z", 0),
                new MutablePropertyReference1Impl(WorkoutSp.class, "hasSetReminder", "getHasSetReminder()Z", 0),
                new MutablePropertyReference1Impl(WorkoutSp.class, "lastExerciseTime", "getLastExerciseTime()J", 0),
                new MutablePropertyReference1Impl(WorkoutSp.class, "lastWorkout", "getLastWorkout()Lcom/zaldadex/workout/data/model/Workout;", 0),
                new MutablePropertyReference1Impl(WorkoutSp.class, "hasSetDefaultReminder", "getHasSetDefaultReminder()Z", 0),
                new MutablePropertyReference1Impl(WorkoutSp.class, "addRestTime", "getAddRestTime()I", 0)};
        // The instance has to exist before the lines below, because every delegate is created
        // through it.
        instance = new WorkoutSp();
        // This is a blank final assigned here, so it stays null until this line runs, and
        // getKotprefName returns that null if called earlier.
        spName = "workout_sp";
        // Defaults: the BMI result view is shown (true), both reminder flags are false, and the
        // last exercise time and added rest time are 0. Each key comes from a string resource.
        showResultBmiViewPref = instance.booleanPref(true, R.string.key_show_result_bmi_view, instance.getCommitAllPropertiesByDefault());
        hasSetReminderPref = instance.booleanPref(false, R.string.key_has_set_reminder_manually, instance.getCommitAllPropertiesByDefault());
        lastExerciseTimePref = instance.longPref(0L, R.string.key_last_exercise_time, instance.getCommitAllPropertiesByDefault());
        boolean commitByDefault = instance.getCommitAllPropertiesByDefault();
        // The generic Workout type is captured with a Gson TypeToken and handed to the delegate
        // along with the key.
        Type type = new TypeToken<Workout>() {}.getType();
        Context context = instance.getContext();
        // The key is resolved from resources only when the instance already has a context;
        // otherwise null is passed as the key.
        String key = context != null ? context.getString(R.string.key_last_workout) : null;
        lastWorkoutPref = new PreferenceDelegate<>(type, null, key, commitByDefault, true);
        hasSetDefReminderPref = instance.booleanPref(false, R.string.key_has_set_def_reminder, instance.getCommitAllPropertiesByDefault());
        addRestTimePref = instance.intPref(0, R.string.key_add_rest_time, instance.getCommitAllPropertiesByDefault());
    }

    public WorkoutSp() {
        super();
    }

    @Override
    public String getKotprefName() {
        // All delegates of this model read and write the preferences file named by spName.
        return spName;
    }

    /** getAddRestTime under the name the workout settings screen uses. */
    public final int getAddRestTime2() {
        return getAddRestTime();
    }

    public final int getAddRestTime() {
        // The delegate returns a boxed value, which is cast to Number and unboxed; it yields 0
        // until a value is written.
        return ((Number) ((ReadWriteProperty) addRestTimePref).getValue(this, propertyDelegates[5])).intValue();
    }

    public final void setAddRestTime(int value) {
        ((ReadWriteProperty) addRestTimePref).setValue(this, propertyDelegates[5], Integer.valueOf(value));
    }

    /**
     * Reads through the delegate at reference index 4, with false as the default.
     */
    public final boolean getHasSetDefaultReminder() {
        return ((Boolean) ((ReadWriteProperty) hasSetDefReminderPref).getValue(this, propertyDelegates[4])).booleanValue();
    }

    public final boolean getHasSetReminder() {
        return ((Boolean) ((ReadWriteProperty) hasSetReminderPref).getValue(this, propertyDelegates[1])).booleanValue();
    }

    /**
     * Boxes the flag and writes it through the delegate paired with reference index 1.
     */
    public final void setHasSetReminder(boolean z) {
        ((ReadWriteProperty) hasSetReminderPref).setValue(this, propertyDelegates[1], Boolean.valueOf(z));
    }
}
