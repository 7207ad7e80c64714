/*
 * Function0 used as the initializer of WorkoutReplaceActivity's lazy workout property; invoke
 * fetches the AppConfig singleton, throws if it is null, and loads a workout day through
 * WorkoutPlanUtils with fixed arguments.
 */
package com.zaldadex.workout.instruction.ui;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.ads.WorkoutPlanUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.config.AppConfig;

/**
 * Supplies the workout shown by WorkoutReplaceActivity.
 */
public final class WorkoutVoFactory extends Lambda implements Function0 {

    /**
     * One shared instance; it holds no state.
     */
    public static final WorkoutVoFactory INSTANCE = new WorkoutVoFactory();

    @Override
    public Object invoke() {
        AppConfig appConfig = AppConfig.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(appConfig, "WorkoutHelper.getInstance()");
        return WorkoutPlanUtils.loadWorkoutDayDefault(appConfig, 0L, 0, 3);
    }

    public WorkoutVoFactory() {
        // Arity 0, since invoke takes no arguments.
        super(0);
    }
}
