package com.cylalor.workouthelper.utils;

import com.chibatching.kotpref.KotprefModel;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * The edited action list of one workout day, as JSON, in its own store named like the day's key in
 * EditedWorkoutPreferences: custom_workout_plan_<workoutId>_<day>.
 */
public final class EditedWorkoutPlanSp extends KotprefModel {
    public static final KProperty[] delegatedProperties = {
        new MutablePropertyReference1Impl(EditedWorkoutPlanSp.class, "planActions", "getPlanActions()Ljava/lang/String;", 0)
    };

    public final String kotprefName;
    /** The day's actions as a JSON list; "[]" while the day is not edited. */
    public final ReadWriteProperty planActionsDelegate;

    public EditedWorkoutPlanSp(long workoutId, int day) {
        super();
        this.kotprefName = "custom_workout_plan_" + workoutId + "_" + day;
        this.planActionsDelegate = stringPref("[]", "plan_actions", false);
    }

    @Override
    public String getKotprefName() {
        return kotprefName;
    }
}
