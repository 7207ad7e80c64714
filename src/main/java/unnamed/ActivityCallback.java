package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * The pause screen's lazy values, read from the intent that starts it: 0 the workout
 * ("workout_vo", null when missing), 1 the position of the current exercise in it
 * ("exercise_index", 0 when missing).
 */
public final class ActivityCallback implements Function0<Object> {
    private final Activity activity;
    private final int which;

    public ActivityCallback(Activity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public Object invoke() {
        if (which == 0) {
            return activity.getIntent().getSerializableExtra("workout_vo");
        }
        return activity.getIntent().getIntExtra("exercise_index", 0);
    }
}
