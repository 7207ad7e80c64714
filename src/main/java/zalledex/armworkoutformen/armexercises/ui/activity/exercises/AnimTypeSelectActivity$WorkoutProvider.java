/*
 * Supplies, through one shared INSTANCE, the function that AnimTypeSelectActivity's lazy workoutVo
 * runs on first access; each invoke loads a default workout day plan from the AppConfig singleton
 * with fixed arguments.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.google.android.gms.internal.ads.WorkoutPlanUtils;

import app.config.AppConfig;

public final class AnimTypeSelectActivity$WorkoutProvider extends Lambda implements Function0 {
    public static final AnimTypeSelectActivity$WorkoutProvider INSTANCE = new AnimTypeSelectActivity$WorkoutProvider();

    public AnimTypeSelectActivity$WorkoutProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppConfig appConfig = AppConfig.getInstance();
        return WorkoutPlanUtils.loadWorkoutDayDefault(appConfig, 0L, 0, 3);
    }
}
