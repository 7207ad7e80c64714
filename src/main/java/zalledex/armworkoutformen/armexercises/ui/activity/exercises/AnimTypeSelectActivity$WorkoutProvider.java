package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import function.Provider2;

import app.utils.FunctionBase2;

import com.google.android.gms.internal.ads.zg_2;

import workoutdata.AppConfig;

/**
 * Stateless singleton passed to LazyFactory. provide() runs when the activity reads workoutVo.
 */
public final class AnimTypeSelectActivity$WorkoutProvider extends FunctionBase2 implements Provider2 {
    public static final AnimTypeSelectActivity$WorkoutProvider INSTANCE = new AnimTypeSelectActivity$WorkoutProvider();

    public AnimTypeSelectActivity$WorkoutProvider() {
        super(0);
    }

    @Override
    public Object provide() {
        AppConfig appConfig = AppConfig.getInstance();
        return zg_2.k(appConfig, 0L, 0, 3);
    }
}
